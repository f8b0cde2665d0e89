/*
 * Groups an int image value with a language name and two more language strings; all four fields
 * are public and can be changed directly.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

@Keep
public class Language {

    public int image;
    public String languagename, translateLanguage, convertLanguage;

    public Language(int image, String languagename, String translateLanguage, String convertLanguage) {
        this.image = image;
        this.languagename = languagename;
        this.translateLanguage = translateLanguage;
        this.convertLanguage = convertLanguage;
    }
}
