/*
 * Plain public-field holder for a task: id, type, time, max and mix values, and a finished flag.
 */
package com.qualeza.latte.ui.base;

public class Wei_Object {

    public String max;
    public String mix;
    public String task_id;
    public int task_type;
    public int time;
    public boolean taskfinsh;
}
