package addressentity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/**
 * A county (district) of the address picker: its code and name.
 */
public class County implements TextProvider {
    public String code;

    public String name;

    public County() {
    }

    public County(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String provideText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
