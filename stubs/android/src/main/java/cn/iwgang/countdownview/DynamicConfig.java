// Stand-in for CountdownView (iwgang, fork API with setDayTimeTextColor): DynamicConfig.
package cn.iwgang.countdownview;

/**
 * The settings dynamicShow() applies; a null value leaves the view's setting as it is.
 */
public class DynamicConfig {
    Float timeTextSize;
    Integer timeTextColor;
    Integer dayTimeTextColor;
    Boolean timeTextBold;
    Float suffixTextSize;
    Integer suffixTextColor;
    Boolean suffixTextBold;
    String suffix;
    String suffixDay;
    String suffixHour;
    String suffixMinute;
    String suffixSecond;
    Boolean convertDaysToHours;
    Boolean showDay;
    Boolean showHour;
    BackgroundInfo backgroundInfo;

    private DynamicConfig() {
    }

    public static class Builder {
        private final DynamicConfig config = new DynamicConfig();

        public Builder setTimeTextSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public Builder setDayTimeTextColor(int color) {
            config.dayTimeTextColor = color;
            return this;
        }

        public Builder setTimeTextBold(boolean bold) {
            config.timeTextBold = bold;
            return this;
        }

        public Builder setSuffixTextSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public Builder setSuffixTextBold(boolean bold) {
            config.suffixTextBold = bold;
            return this;
        }

        public Builder setSuffix(String suffix) {
            config.suffix = suffix;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            config.suffixDay = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            config.suffixHour = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            config.suffixMinute = suffix;
            return this;
        }

        public Builder setSuffixSecond(String suffix) {
            config.suffixSecond = suffix;
            return this;
        }

        public Builder setConvertDaysToHours(Boolean convert) {
            config.convertDaysToHours = convert;
            return this;
        }

        public Builder setShowDay(Boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder setShowHour(Boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder setBackgroundInfo(BackgroundInfo info) {
            config.backgroundInfo = info;
            return this;
        }

        public DynamicConfig build() {
            return config;
        }
    }

    public static class BackgroundInfo {
        private Integer color;
        private Float size;
        private Float radius;

        public BackgroundInfo setColor(Integer color) {
            this.color = color;
            return this;
        }

        public BackgroundInfo setSize(Float size) {
            this.size = size;
            return this;
        }

        public BackgroundInfo setRadius(Float radius) {
            this.radius = radius;
            return this;
        }

        public Integer getColor() {
            return color;
        }

        public Float getSize() {
            return size;
        }

        public Float getRadius() {
            return radius;
        }
    }
}
