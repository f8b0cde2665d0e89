/*
 * Click listener for the merge contacts screen. Mode 0 toggles the adapter's selection between all
 * items and none. Mode 1 starts the merge on a new single-thread executor. Any other mode finishes
 * the activity.
 */
package app.ui.actions;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import app.contacts.ui.MappingFunction;

import phone.contacts.dialer.calls.activity.MergeContactActivity;

public final class MergeContactClickListener implements View.OnClickListener {
    // 0: toggle select all, 1: merge in the background, otherwise close
    public final int mode;
    public final MergeContactActivity activity;

    public MergeContactClickListener(MergeContactActivity mergeContactActivity, int mode) {
        this.mode = mode;
        this.activity = mergeContactActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                MergeContactActivity mergeContactActivity = this.activity;
                mergeContactActivity.finish();
                return;
            }
            case 1: {
                MergeContactActivity mergeContactActivity = this.activity;
                mergeContactActivity.getClass();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // A new executor is created on every click and handed to MergeLoadTask along with
                // the activity, so the task can reach its own executor once running.
                executor.execute(new MergeLoadTask(mergeContactActivity, executor, 1));
                return;
            }
            case 0: {
                MergeContactActivity mergeContactActivity = this.activity;
                // Everything counts as selected when the adapter's selection size equals
                // selectedCount. In that case the selection is emptied, updateSelectionUi gets 0
                // and the adapter is redrawn. Otherwise each selectedItems entry is mapped with
                // MappingFunction(2) and the results become the selection.
                if (((List) mergeContactActivity.adapter.selectedIdsOrActivity).size() == mergeContactActivity.selectedCount) {
                    mergeContactActivity.updateSelectionUi(0);
                    mergeContactActivity.adapter.updateSelection(new ArrayList());
                    mergeContactActivity.adapter.notifyDataSetChanged();
                } else {
                    mergeContactActivity.adapter.updateSelection((List)mergeContactActivity.selectedItems.stream().map(new MappingFunction(2)).collect(Collectors.toList()));
                }
            }
        }
    }
}
