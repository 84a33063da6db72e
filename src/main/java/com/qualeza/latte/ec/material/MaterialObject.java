/*
 * Carries four public string fields, a category id, a sort value and an updated-at range, on
 * AutoConverObject.
 */
package com.qualeza.latte.ec.material;

import com.qualeza.latte.ui.base.AutoConverObject;

public class MaterialObject extends AutoConverObject {

    public String category_id;
    public String postSort;
    public String updated_at_start;
    public String updated_at_end;
}
