/*
 * Immutable popup description built through Popi.Builder; the private constructor copies the
 * builder's values into final fields. show and pushToQueue both hand this instance to the
 * PopManager singleton. Pushing only enqueues it: nothing appears until PopManager.showNextPopi is
 * called, or until a popup shown by the manager is dismissed.
 */
package com.qualeza.latte.poupo;

import razerdp.basepopup.BasePopupWindow;

/**
 * One popup for {@link PopManager}: shown at once ({@link #show()}) or queued by priority
 * ({@link #pushToQueue()}, a smaller number comes first).
 */
public class Popi {
    private final int popId;
    private final String popDesc;
    private final int priority;
    private final BasePopupWindow layerView;

    /**
     * Private, so instances come only from Builder.build().
     */
    private Popi(Builder builder) {
        this.popId = builder.popId;
        this.popDesc = builder.popDesc;
        this.priority = builder.priority;
        this.layerView = builder.layerView;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public int getPopId() {
        return popId;
    }

    public String getPopDesc() {
        return popDesc;
    }

    public int getPriority() {
        return priority;
    }

    public BasePopupWindow getLayerView() {
        return layerView;
    }

    public void pushToQueue() {
        PopManager.getInstance().pushToQueue(this);
    }

    public void show() {
        PopManager.getInstance().show(this);
    }

    /**
     * Fields left unset keep Java defaults: id 0, priority 0, and null desc and layerView. A null
     * layerView makes PopManager throw NullPointerException when it shows or checks this popup.
     */
    public static class Builder {
        private int popId;
        private String popDesc;
        private int priority;
        private BasePopupWindow layerView;

        public Builder setPopId(int popId) {
            this.popId = popId;
            return this;
        }

        public Builder setPopDesc(String popDesc) {
            this.popDesc = popDesc;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setLayerView(BasePopupWindow layerView) {
            this.layerView = layerView;
            return this;
        }

        /**
         * Each build() creates a new Popi from the builder's current values, so one builder can
         * produce several popups.
         */
        public Popi build() {
            return new Popi(this);
        }
    }
}
