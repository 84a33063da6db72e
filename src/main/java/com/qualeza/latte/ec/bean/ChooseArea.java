package com.qualeza.latte.ec.bean;

/**
 * One area of the address picker (province, city, county, street or village), as v1/area/list
 * lists them: its id, its name and, where the list gives one, its code.
 */
public class ChooseArea {
    private String id;
    private String name;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return name;
    }
}
