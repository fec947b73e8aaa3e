/*
 * An AppCompatCheckBox subclass whose only constructor is protected and takes no arguments.
 */
package com.selviro.yinpage.ui.customview;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AgreementCheckBox extends AppCompatCheckBox {
    protected AgreementCheckBox() {
        super(null, null, 0);
    }
}
