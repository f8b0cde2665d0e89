/*
 * Looks up a contact for a phone-number query and hands the result to a ContactEntry, which is
 * posted to the given handler so the avatar and name views are updated on that handler's thread.
 * The query is normalized and wrapped in % wildcards for a LIKE lookup, and the rows are then
 * narrowed by ContactNumberMatcher.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Optional;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class ContactSearchTask implements Runnable {
    public final BaseActvitiy activity;
    public final Context context;
    public final String query;
    public final Handler handler;
    public final RoundedImageView avatarView;
    public final TextView nameView;

    public ContactSearchTask(BaseActvitiy activity, Context context, String query, Handler handler,
            RoundedImageView avatarView, TextView nameView) {
        this.activity   = activity;
        this.context    = context;
        this.query      = query;
        this.handler    = handler;
        this.avatarView = avatarView;
        this.nameView   = nameView;
    }

    @Override
    public void run() {
        Context context = this.context;
        String query = this.query;
        RoundedImageView avatarView = this.avatarView;
        TextView nameView = this.nameView;
        BaseActvitiy activity = this.activity;
        // The LIKE pattern matches any stored number that contains the normalized query. findFirst
        // keeps only the first row the matcher accepts, and gives an empty Optional when none
        // passes; ContactEntry receives that empty Optional too.
        Optional finalMatch = new ArrayList<>(Databasehelper.getInstance(context).categoryDao().findByNumberLike("%" + BaseActvitiy.normalizeNumber(query) + "%")).stream()
                .filter(new ContactNumberMatcher(activity, query, 0))
                .findFirst();
        ContactEntry entry = new ContactEntry(avatarView, nameView, context, finalMatch, query);
        // The views are not touched here; ContactEntry updates them when the handler runs it.
        handler.post(entry);
    }
}
