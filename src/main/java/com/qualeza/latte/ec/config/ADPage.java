/*
 * Gson model for the start-page response, nested as ADPage, then DataBean, then StartPageBean.
 * Only StartPageBean is Parcelable, so callers pass the ad itself in an Intent or Bundle rather
 * than the whole response. Its parcel constructor and writeToParcel must handle the same fields in
 * the same order: id, name, imgs, path, time, type, param. Changing one without the other shifts
 * every later read.
 */
package com.qualeza.latte.ec.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean of v1/index/start-page: {"data":{"start_page":{id,name,imgs,path,time,type,param}}};
 * an empty data means no splash ad.
 */
public class ADPage {
    /**
     * Null when the JSON has no "data" key, so callers must check it before calling getStartPage.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson matches JSON keys to field names exactly, so without this the snake_case key
         * "start_page" would never fill startPage.
         */
        @SerializedName("start_page")
        private StartPageBean startPage;

        public StartPageBean getStartPage() {
            return startPage;
        }

        public static class StartPageBean implements Parcelable {
            private int id;
            private String name;
            private String imgs;
            private String path;
            private int time;
            private String type;
            private String param;

            /**
             * Reads in exactly the order writeToParcel writes: int, four strings, int, then two
             * strings. Any mismatch corrupts every field after it.
             */
            protected StartPageBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                imgs = in.readString();
                path = in.readString();
                time = in.readInt();
                type = in.readString();
                param = in.readString();
            }

            /**
             * The Parcelable framework finds this through a static field that must be named
             * CREATOR. Without it, unparcelling a StartPageBean fails at runtime.
             */
            public static final Creator<StartPageBean> CREATOR = new Creator<StartPageBean>() {
                @Override
                public StartPageBean createFromParcel(Parcel in) {
                    return new StartPageBean(in);
                }

                @Override
                public StartPageBean[] newArray(int size) {
                    return new StartPageBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because the bean holds no file descriptors, only ints and strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(imgs);
                dest.writeString(path);
                dest.writeInt(time);
                dest.writeString(type);
                dest.writeString(param);
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgs() {
                return imgs;
            }

            public String getPath() {
                return path;
            }

            /**
             * Seconds the ad stays up.
             */
            public int getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getParam() {
                return param;
            }
        }
    }
}
