/*
 * Stores a user's saved media for one goods item as a greenDAO row. Row id, goods id and user id
 * are plain columns; the media list is one column written through MaterialConverter.
 */
package com.qualeza.latte.database;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity, table "MATERIAL_PROFILE".
 */
@Entity
public class MaterialProfile {
    /**
     * A Long, so a new profile can leave it null and let the database choose the row id on insert.
     */
    @Id
    private Long id;
    private long goodId;
    private long userId;
    /**
     * The whole list sits in one text column, so changing one MediaBean means saving the whole
     * list again.
     */
    @Convert(converter = MaterialConverter.class, columnType = String.class)
    private List<MediaBean> medias;

    public MaterialProfile(Long id, long goodId, long userId, List<MediaBean> medias) {
        this.id = id;
        this.goodId = goodId;
        this.userId = userId;
        this.medias = medias;
    }

    /**
     * Builds a profile through setters; medias stays null until set.
     */
    public MaterialProfile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGoodId() {
        return this.goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<MediaBean> getMedias() {
        return this.medias;
    }

    public void setMedias(List<MediaBean> medias) {
        this.medias = medias;
    }
}
