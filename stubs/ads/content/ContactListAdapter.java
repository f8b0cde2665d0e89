package ads.content;

/** Stand-in for a Google Mobile Ads internal that ContactClickListener2 kind 3 (a library inside) reads beside its loader (not served here); a type only. */
public abstract class ContactListAdapter {
}
