/*
 * Finds the icon, language name, translated name, extra text and check-box image of one language
 * row once, at construction, so an adapter can bind them directly without searching the layout
 * again.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class LanguageViewHolder extends ViewHolder {
    public final ImageView icon;
    public final TextView languageType;
    public final TextView translateLang;
    public final TextView otherText;
    public final ImageView checkBox;
    public LanguageViewHolder(View v) {
        super(v);
        icon = v.findViewById(R.id.imageicon);
        languageType = v.findViewById(R.id.languagetype);
        translateLang = v.findViewById(R.id.translatelang);
        otherText = v.findViewById(R.id.othertext);
        checkBox = v.findViewById(R.id.emptycheckboxr);
        RelativeLayout selectedLanguage = v.findViewById(R.id.languagelayout);
    }
}
