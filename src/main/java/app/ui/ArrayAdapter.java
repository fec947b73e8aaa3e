package app.ui;

/** Handles one array type of the array pool: type 0 byte[] (1 byte each), type 1 int[] (4 bytes each). */
public final class ArrayAdapter {
    public final int type;

    public ArrayAdapter(int type) {
        this.type = type;
    }

    public int getArrayLength(Object array) {
        return type == 0 ? ((byte[]) array).length : ((int[]) array).length;
    }

    public int getElementSizeInBytes() {
        return type == 0 ? 1 : 4;
    }

    public Object newArray(int length) {
        return type == 0 ? new byte[length] : new int[length];
    }
}
