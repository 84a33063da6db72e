/*
 * Holds a JSON string for subclasses to turn into a list of T in convert(); setJsonData returns
 * this, so a caller can chain it straight into convert().
 */
package com.qualeza.latte.ui.recycler;

import java.util.ArrayList;

public abstract class BaseSectionConverter<T> {
    protected final ArrayList<T> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public BaseSectionConverter setJsonData(String json){
         this.mJsonData=json;
         return  this;
    }
    /**
     * Throws NullPointerException when no JSON was set or it is empty, so a subclass's convert()
     * stops before parsing missing input.
     */
    protected  String getJsonData(){
        if (mJsonData==null || mJsonData.isEmpty()){
            throw new NullPointerException("DATA IS NULL!");
        }
        return mJsonData;
    }
    public abstract ArrayList<T> convert() ;

    public void clearData() {
        ENTITIES.clear();
    }
}
