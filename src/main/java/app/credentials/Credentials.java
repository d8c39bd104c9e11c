package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import parcelcreator.ParcelCreator;

import parcelwriter.AddManuallyHolder;

import parcelable.AbstractSafeParcelable;

public final class Credentials extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Credentials> CREATOR = new ParcelCreator(5);

    public final String id;
    public final String name;
    public final String token;

    public Credentials(String id, String name, String token) {
        this.id = id;
        this.name = name;
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned handle must reach finishObjectHeader once every field is written, to close
        // this object's section.
        int h0 = AddManuallyHolder.beginObjectHeader(parcel, 20293);
        // Field numbers 1 to 3 tag each string, so renumbering them changes the parcel layout
        // readers expect.
        AddManuallyHolder.writeString(parcel, 1, id);
        AddManuallyHolder.writeString(parcel, 2, name);
        AddManuallyHolder.writeString(parcel, 3, token);
        AddManuallyHolder.finishObjectHeader(parcel, h0);
    }
}
