/*
 * Holds one contact: first and last name, phone numbers and emails as ContactNumber lists, a date
 * and an optional range time, a favourite marker string, image and company strings, a background
 * colour, an account, and bin state with start and end date strings. @Keep stops R8 or ProGuard
 * shrinking from removing or renaming the class and its members.
 */
package phone.contacts.dialer.calls.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Date;

import items.AccountItem;

@Keep
public class Contact {

    private int tempid;
    private int id;
    private String name;
    private String lastName;
    private ArrayList<ContactNumber> number;
    private Date date;
    /**
     * Boxed, so it may be null; unboxing a null getRangetime result into a long throws
     * NullPointerException.
     */
    private Long rangetime;
    /**
     * Emails reuse ContactNumber, so each entry's userNumber field holds the address text.
     */
    private ArrayList<ContactNumber> email;
    private String profileImage;
    private String Fav;
    private String companyName;
    private int bgColor;
    private AccountItem accountItem;
    /**
     * No constructor sets the bin fields or titleName; they start as null and false until their
     * setters run.
     */
    private String startBinDate;
    private String endBinDate;
    private boolean isBin = false;
    private String titleName;

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public Contact() {
    }

    /**
     * Sets every field except the bin fields and titleName. The fav argument goes into the
     * capitalised Fav field, which this lowercase parameter does not shadow, so no this prefix is
     * needed.
     */
    public Contact(int tempid, int id, String name, String lastName, ArrayList<ContactNumber> number, Date date, Long rangetime, ArrayList<ContactNumber> email, String fav, String profileImage, String companyName, int bgColor ,AccountItem item) {
        this.tempid = tempid;
        this.id = id;
        this.name = name;
        this.lastName = lastName;
        this.number = number;
        this.date = date;
        Fav = fav;
        this.profileImage = profileImage;
        this.companyName = companyName;
        this.bgColor = bgColor;
        this.email = email;
        this.rangetime = rangetime;
        this.accountItem=item;

    }

    /**
     * Leaves tempid, id and bgColor at 0 and accountItem null, so a contact built here has no
     * account until setAccountItem is called.
     */
    public Contact(String name, String lastName, ArrayList<ContactNumber> number, Date date, Long rangetime, ArrayList<ContactNumber> email, String fav, String profileImage, String companyName) {
        this.name = name;
        this.lastName = lastName;
        this.number = number;
        this.date = date;
        this.rangetime = rangetime;
        this.email = email;
        Fav = fav;
        this.profileImage = profileImage;
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through it changes
     * this contact, and it is null if never set.
     */
    public ArrayList<ContactNumber> getNumber() {
        return number;
    }

    public void setNumber(ArrayList<ContactNumber> number) {
        this.number = number;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public ArrayList<ContactNumber> getEmail() {
        return email;
    }

    public void setEmail(ArrayList<ContactNumber> email) {
        this.email = email;
    }

    public int getTempid() {
        return tempid;
    }

    public void setTempid(int tempid) {
        this.tempid = tempid;
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        Fav = fav;
    }

    public Long getRangetime() {
        return rangetime;
    }

    public void setRangetime(Long rangetime) {
        this.rangetime = rangetime;
    }

    public String getStartBinDate() {
        return startBinDate;
    }

    public void setStartBinDate(String startBinDate) {
        this.startBinDate = startBinDate;
    }

    public String getEndBinDate() {
        return endBinDate;
    }

    public void setEndBinDate(String endBinDate) {
        this.endBinDate = endBinDate;
    }

    public boolean isBin() {
        return isBin;
    }

    public void setBin(boolean bin) {
        isBin = bin;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }


}
