/*
 * Handles a tap in EffectActivity's effect list: it hands the position to the adapter, refreshes
 * the rows, then runs the Effact method mapped to that position on the main image view. Method
 * numbers skip some values, so position and method number differ from position 3 on; a position
 * outside 0 to 18 only updates the adapter.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.cymelix.dslrcamera.Effact;

class EffectItemClickListener implements AdapterView.OnItemClickListener {

    private EffectActivity activity;

    EffectItemClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // FilerId gets the position before notifyDataSetChanged, so the rebinding it triggers sees
        // the new value.
        activity.filteradpter.FilerId(position);
        activity.filteradpter.notifyDataSetChanged();
        // Example: position 3 calls applyEffect4 and position 18 calls applyEffect22; no case
        // calls applyEffect3, 8, 10 or 13.
        switch (position) {
            case 0:
                // Every case passes the same effact_iv_Original_Image, which EffectActivity later
                // draws through fl_EffectMain when Next is pressed.
                Effact.applyEffectNone(activity.effact_iv_Original_Image);
                break;
            case 1:
                Effact.applyEffect1(activity.effact_iv_Original_Image);
                break;
            case 2:
                Effact.applyEffect2(activity.effact_iv_Original_Image);
                break;
            case 3:
                Effact.applyEffect4(activity.effact_iv_Original_Image);
                break;
            case 4:
                Effact.applyEffect5(activity.effact_iv_Original_Image);
                break;
            case 5:
                Effact.applyEffect6(activity.effact_iv_Original_Image);
                break;
            case 6:
                Effact.applyEffect7(activity.effact_iv_Original_Image);
                break;
            case 7:
                Effact.applyEffect9(activity.effact_iv_Original_Image);
                break;
            case 8:
                Effact.applyEffect11(activity.effact_iv_Original_Image);
                break;
            case 9:
                Effact.applyEffect12(activity.effact_iv_Original_Image);
                break;
            case 10:
                Effact.applyEffect14(activity.effact_iv_Original_Image);
                break;
            case 11:
                Effact.applyEffect15(activity.effact_iv_Original_Image);
                break;
            case 12:
                Effact.applyEffect16(activity.effact_iv_Original_Image);
                break;
            case 13:
                Effact.applyEffect17(activity.effact_iv_Original_Image);
                break;
            case 14:
                Effact.applyEffect18(activity.effact_iv_Original_Image);
                break;
            case 15:
                Effact.applyEffect19(activity.effact_iv_Original_Image);
                break;
            case 16:
                Effact.applyEffect20(activity.effact_iv_Original_Image);
                break;
            case 17:
                Effact.applyEffect21(activity.effact_iv_Original_Image);
                break;
            case 18:
                Effact.applyEffect22(activity.effact_iv_Original_Image);
                break;
        }
    }
}
