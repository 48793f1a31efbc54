/*
 * Lists medicine solutions, showing each one's name, format and a dosing-frequency line built from
 * its cycle and times. getView reuses recycled rows through a MedicineSolutionViewHolder stored as
 * the row's tag. Strings are resolved through the owning PersonalRecordFragment.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.net.data.GetMedicalRecordMixData;

class MedicineSolutionAdapter extends BaseListAdapter {
    final PersonalRecordFragment fragment;

    public MedicineSolutionAdapter(PersonalRecordFragment f, Context aContext) {
        super(aContext);
        this.fragment = f;
    }
    /**
     * A cycle of 1 or 7 picks its own string, which takes only times. Any other cycle uses the
     * third string with both values: cycle 3 and times 2 format it with (3, 2).
     */
    public String formatCycleText(GetMedicalRecordMixData.MedicineSolution.Solution solution) {
        if (solution.cycle == 1) {
            return fragment.getString(R.string.record_meidicine_solution1, solution.times);
        } else if (solution.cycle == 7) {
            return fragment.getString(R.string.record_meidicine_solution2, solution.times);
        } else {
            return fragment.getString(R.string.record_meidicine_solution3, solution.cycle, solution.times);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineSolutionViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, and the holder is created only here, so every
            // recycled row already carries one as its tag.
            convertView = View.inflate(this.context, R.layout.medicine_solution_item_view, null);
            holder = new MedicineSolutionViewHolder(this);
            holder.nameView = (TextView)convertView.findViewById(R.id.medicine_item_name);
            holder.formatView = (TextView)convertView.findViewById(R.id.medicine_item_formate);
            holder.cycleView = (TextView)convertView.findViewById(R.id.medicine_item_cycle);
            convertView.setTag(holder);
        } else {
            holder = (MedicineSolutionViewHolder) convertView.getTag();
        }
        // Items must be Solution objects, or the cast throws.
        GetMedicalRecordMixData.MedicineSolution.Solution solution = (GetMedicalRecordMixData.MedicineSolution.Solution) this.getItem(position);
        holder.nameView.setText(solution.name);
        holder.formatView.setText(solution.format);
        holder.cycleView.setText(this.formatCycleText(solution));
        return convertView;
    }
}
