package com.qualeza.latte.ec.main;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section item for a grouped list: a row is either a header string or a ChooiceItemEntity, picked
 * by constructor.
 */
public class ChooiceBean extends SectionEntity<ChooiceItemEntity> {


    /**
     * 分组头的构造
     *
     * @param isHeader isHeader
     * @param header   header
     */
    public ChooiceBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * 条目的构造
     *
     * @param chooiceItemEntity chooiceItemEntity
     */
    public ChooiceBean(ChooiceItemEntity chooiceItemEntity) {
        super(chooiceItemEntity);
    }

}
