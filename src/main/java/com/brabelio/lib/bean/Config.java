/*
 * Data holder for one named system setting, inheriting error_message from BaseBean. It has a
 * no-argument constructor and one that fills only the name and value. Every field has a plain
 * getter and setter with no checks.
 */
package com.brabelio.lib.bean;

/**
 * 系统参数
 *
 */
public class Config extends BaseBean {

    private int id;
    private String config_name;
    private String config_value;
    private String config_default_value;
    private int config_type;

    /**
     * Leaves every field at its default: ints 0, strings null.
     */
    public Config() {
    }

    /**
     * A name/value pair with id 0, so saving it updates the row of that name or inserts one.
     */
    public Config(String config_name, String config_value) {
        // id, config_type and config_default_value keep their defaults of 0, 0 and null.
        this.config_name = config_name;
        this.config_value = config_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfig_name() {
        return config_name;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    public String getConfig_value() {
        return config_value;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public String getConfig_default_value() {
        return config_default_value;
    }

    public void setConfig_default_value(String config_default_value) {
        this.config_default_value = config_default_value;
    }

    public int getConfig_type() {
        return config_type;
    }

    public void setConfig_type(int config_type) {
        this.config_type = config_type;
    }
}
