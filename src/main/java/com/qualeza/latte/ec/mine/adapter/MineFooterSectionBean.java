/*
 * Wraps a MultipleItemEntity, or a header string, as a section list entry, and adds audit and
 * selection flags plus a time string for the row.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class MineFooterSectionBean extends SectionEntity<MultipleItemEntity> {

   private boolean isAudit;
   private boolean isSelect;
   private String  time;

   public boolean isAudit() {
      return isAudit;
   }

   public void setAudit(boolean audit) {
      isAudit = audit;
   }

   public boolean isSelect() {
      return isSelect;
   }

   public void setSelect(boolean select) {
      isSelect = select;
   }

   /**
    * Returns an empty string instead of null, so callers can show or compare the value without a
    * null check.
    */
   public String getTime() {
      if (time == null) {
         return "";
      }
      return time;
   }

   public void setTime(String time) {
      this.time = time;
   }

   public MineFooterSectionBean(MultipleItemEntity sectionContentItemEntity) {
      super(sectionContentItemEntity);
   }

   /**
    * Header form: isHeader marks the entry as a section title carrying the header text rather than
    * an item.
    */
   public MineFooterSectionBean(boolean isHeader, String header) {
      super(isHeader, header);
   }
}
