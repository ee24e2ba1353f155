/*
 * Carries one activity entry of a book (id, name, type and page, all strings) plus a selection
 * flag, and lets Android pass it between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, and CREATOR is what Android calls to
 * rebuild instances from a Parcel.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor;

import android.os.Parcel;
import android.os.Parcelable;

public class BookActivityInfo implements Parcelable{

    private String Id;
    private String Name;
    private String Type;
    private String Page;
    private boolean isSelected = false;

    public BookActivityInfo() {
    }

    //Setter and Getter
    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads Id, Name, Type and Page, then one byte for isSelected, mirroring writeToParcel. A new
     * field must go at the same position in both methods, or every later field is read from the
     * wrong slot.
     */
    protected BookActivityInfo(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Type = in.readString();
        Page = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(Type);
        dest.writeString(Page);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookActivityInfo> CREATOR = new Creator<BookActivityInfo>() {
        @Override
        public BookActivityInfo createFromParcel(Parcel in) {
            return new BookActivityInfo(in);
        }

        @Override
        public BookActivityInfo[] newArray(int size) {
            return new BookActivityInfo[size];
        }
    };
}
