/*
 * Shows a popup containing a DoctorPrescriptionLayout and fills it once, in the constructor, with
 * an empty disease list.
 */
package com.tormevel.yrg;

import android.content.Context;

import com.qualeza.latte.ec.widget.doctor.DoctorPrescriptionLayout;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class TestPop extends BasePopupWindow {
     DoctorPrescriptionLayout doctorView;
    public TestPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.test_pop));
       doctorView=findViewById(R.id.doctorView);

       ArrayList<DoctorPrescriptionLayout.DiseaseBean> data=new ArrayList<>();
       doctorView.updateDisease(data);
    }
}
