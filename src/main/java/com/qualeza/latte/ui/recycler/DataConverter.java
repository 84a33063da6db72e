/*
 * Stores a JSON string for subclasses to turn into MultipleItemEntity rows; setJsonData returns
 * this for chaining, and getJsonData hands back whatever was set, null included, without checking.
 */
package com.qualeza.latte.ui.recycler;

import java.util.ArrayList;

public abstract class DataConverter {
    protected final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public DataConverter setJsonData(String json){
         this.mJsonData=json;
         return  this;
    }
    protected  String getJsonData(){
        return mJsonData;
    }
    public abstract ArrayList<MultipleItemEntity> convert() ;

    public void clearData() {
        ENTITIES.clear();
    }
}
