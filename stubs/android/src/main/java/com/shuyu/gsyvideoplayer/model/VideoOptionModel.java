// Stand-in for GSYVideoPlayer: VideoOptionModel (one option for the ijk player; the MediaPlayer stand-in ignores it).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    final int category;
    final String name;
    final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
