/*
 * Binds RecentCallLogModel rows into recent-call rows showing a localized call-type label, the
 * call duration for connected calls, a formatted date and the number. The shared selectionMode
 * flag and the selectedIds list decide how each row looks and reacts. In selection mode, a row
 * shows a checked or empty icon and takes clicks. Outside it, the icon is hidden and only a long
 * click is handled.
 */
package app.contacts.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ads.core.TextFormatter;

import app.swipe.RecentCallListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class RecentCallAdapter extends androidx.recyclerview.widget.ListAdapter
{
    public final Context context;
    public final RecentCallListener listener;

    public final ArrayList selectedIds=new ArrayList();
    /**
     * This flag is read only at bind time, so rows that are already shown change only after they
     * are rebound.
     */
    public boolean selectionMode=false;

    public static final ItemDiffCallback diffCallback=new ItemDiffCallback(5);
    public RecentCallAdapter(Context context, RecentCallListener recentCallListener){
        super(diffCallback);
        this.context=context;
        this.listener=recentCallListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent,R.layout.recent_data_layout,parent,false);
        return new RecentCallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecentCallViewHolder viewHolder=(RecentCallViewHolder) holder;
        RecentCallLogModel model_data= (RecentCallLogModel) getItem(position);
        String callName;
        // A duration is appended only for incoming and outgoing calls, and only when it is not
        // "00:00".
        if (model_data.recentCallType.equals("Outgoing Call")|| model_data.recentCallType.equals("Incoming Call")){
            if (!model_data.recentCallDuration.equals("00:00")){
                // The duration is read as "mm:ss", and parseInt drops leading zeros, so "03:07"
                // becomes "3 min 7 sec". Text with no colon or with non-numeric parts throws here.
                String [] data=model_data.recentCallDuration.split(":");
                String t=String.valueOf(Integer.parseInt(data[0]));
                String t1=String.valueOf(Integer.parseInt(data[1]));
                String tt=t+" min"+" "+t1+" sec";
                callName=getCallTypeLabel(model_data.recentCallType)+" "+tt;
            } else {
                callName=getCallTypeLabel(model_data.recentCallType);
            }
        }else {
            callName=getCallTypeLabel(model_data.recentCallType);
        }
        viewHolder.numberText.setText(callName);
        viewHolder.numberText.setSelected(true);

        String dt = model_data.recentCallDate;
        // recentCallDate holds epoch milliseconds as a decimal string, and non-numeric text throws
        // NumberFormatException.
        long dateInMillis = Long.parseLong(dt);
        Date date = new Date(dateInMillis);
        // The hh and a pattern letters give a 12-hour clock with an AM/PM marker in the device
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
        String formattedDate = formatter.format(date);
        viewHolder.dateText.setText(formattedDate);
        viewHolder.timeText.setText(model_data.recentCallNumber);
        viewHolder.timeText.setSelected(true);
        // model_data.recentCallId is the selection key. It is boxed to Long for contains, so selectedIds
        // must hold Long values; an Integer of the same value never matches.
        long id=model_data.recentCallId;
        if (selectionMode){
            viewHolder.profileImage.setVisibility(View.VISIBLE);
            boolean contains=selectedIds.contains(id);
            viewHolder.profileImage.setImageResource(contains ? R.drawable.selectbtn : R.drawable.emptyicon);
            viewHolder.itemView.setOnClickListener(new ActionClickListener(this,model_data,viewHolder,3));
            viewHolder.itemView.setOnLongClickListener(new ConsumeLongClickListener(1));
        } else {
            viewHolder.profileImage.setVisibility(View.GONE);
            // The click listener is cleared so a recycled row does not keep the selection-mode
            // handler after selection ends.
            viewHolder.itemView.setOnClickListener(null);
            boolean contains=selectedIds.contains(id);
            viewHolder.itemView.setOnLongClickListener(new RecentLongClickListener(this,model_data,viewHolder,position));
        }
    }

    /**
     * Maps the stored English call-type text to a localized string, and any unrecognized type
     * falls back to the incoming-call label.
     */
    public String getCallTypeLabel(String type) {
        switch (type) {
            case "Incoming Call":
                return context.getString(R.string.IncomingCall);
            case "Outgoing Call":
                return context.getString(R.string.OutgoingCall);
            case "Missed Call":
                return context.getString(R.string.MissedCall);
            case "Declined Call":
                return context.getString(R.string.DeclinedCall);
            case "Blocked Call":
                return context.getString(R.string.Blocked);
            case "Rejected Call":
                return context.getString(R.string.RejectedCall);
        }
        return context.getString(R.string.IncomingCall);
    }
}
