// Stand-in for com.github.gzuliyujiang.wheelview.contract.TextProvider (AndroidPicker, not served):
// an item that says how a wheel shows it.
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
