/*
 * Lets the user choose which press gesture triggers one call function. initData reads the gesture
 * and function codes from the launching Intent and labels the action button for the matched
 * function. It then builds one option row per CallStatusAction, checks the current one and gives
 * every row a listener that carries its own action. setupWebView only tints the status bar, and
 * setupListeners wires the back button.
 */
package com.selviro.yinpage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.datepicker.s_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.viewmodel2.CallViewModel;

import com.youth.banner.adapter.ActionClickListener;

import itembinding.ItemOptionBinding;

import java.util.List;

import types.CallStatusAction;
import types.FunctionType;

import databinding.CallStatusBinding;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

/**
 * 通话状态按钮动作设置Activity
 * <p>
 * 允许用户为通话状态的按钮设置动作：
 * <ul>
 *   <li>接听/拒接/挂断功能</li>
 *   <li>按钮动作：配置按钮的触发方式（单击、双击、三击等）</li>
 * </ul>
 * <p>
 * <strong>主要功能：</strong>
 * <ul>
 *   <li>根据功能类型显示相应的按钮名称</li>
 *   <li>动态生成动作选项列表</li>
 *   <li>处理动作点击事件</li>
 * </ul>
 *
 * @see BaseActivity
 * @see CallStatusAction
 * @see FunctionType
 */
public class CallStatusActionActivity extends BaseActivity<CallStatusBinding> {
    /**
     * 通话状态操作view model
     */
    public CallViewModel viewModel;
    /**
     * 点击动作
     */
    public CallStatusAction clickAction;
    /**
     * 功能类型（接听/挂断等）
     */
    public FunctionType functionType;

    /**
     * 初始化数据
     * 
     * <p>功能：</p>
     * <ul>
     *   <li>根据功能类型设置按钮名称
     *   <li>动态生成动作选项列表
     *   <li>设置动作选项点击事件
     * </ul>
     */
    @Override
    public final void initData() {
        viewModel = (CallViewModel) new ViewModelProvider(this).get(CallViewModel.class);

        Intent intent = getIntent();
        // Both extras fall back to 0 when the caller did not supply them.
        clickAction = CallStatusAction.fromValue(intent.getIntExtra("key_action_value", 0));
        int functionCode = intent.getIntExtra("key_function_value", 0);
        // 未匹配到功能码时默认为接听
        FunctionType matchedType = FunctionType.ANSWER;
        // The first FunctionType whose code equals the extra wins. When nothing matches, for
        // example an unknown code, ANSWER is kept.
        for (FunctionType type : FunctionType.values()) {
            if (type.code == functionCode) {
                matchedType = type;
                break;
            }
        }
        functionType = matchedType;

        LogUtil.info(className, "callStatusUiAction = " + clickAction + " callStatusUiFunction = " + functionType);
        // An arrow switch statement does not have to cover every constant, so any other
        // FunctionType leaves the button with its layout text.
        switch (functionType) {
            case ANSWER -> binding.actionButton.setText(getString(R.string.answer));
            case REJECT -> binding.actionButton.setText(getString(R.string.reject));
            case HANG_UP -> binding.actionButton.setText(getString(R.string.hang_up));
        };

        // values() keeps declaration order, so the rows appear in that order. The switch
        // expression below has to name every constant to compile, which fixes the set at the five
        // listed.
        var actionList = List.of(CallStatusAction.values());
        for (int i = 0; i < actionList.size(); i++) {
            var action = actionList.get(i);
            ItemOptionBinding item = ItemOptionBinding.inflate(getLayoutInflater());
            ((TextView) item.optionText).setText(switch (action) {
                case NONE -> R.string.none;
                case CLICK -> R.string.click;
                case DOUBLE_CLICK -> R.string.double_click;
                case TRIPLE_CLICK -> R.string.triple_click;
                case LONG_PRESS -> R.string.long_press;
            });
            item.getRoot().setOnClickListener(new ActionClickListener(this, 13, action));

            // Only the row equal to the incoming action shows the checkmark.
            if (action == clickAction) {
                ((ImageView) item.checkIcon).setSelected(true);
            }
            // The last row hides its divider; with five actions that is i == 4, LONG_PRESS.
            // INVISIBLE rather than GONE keeps the divider's space, so every row keeps the same
            // height.
            if (i == actionList.size() - 1) {
                ((View) item.divider).setVisibility(View.INVISIBLE);
            }
            binding.optionContainer.addView(item.getRoot());
        }
    }

    /**
     * 创建视图绑定对象
     * 
     * @return 视图绑定对象
     */
    @Override
    public final ViewBinding createBinding() {
        return CallStatusBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupWebView() {
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));
    }

    /**
     * 设置事件监听器
     * 
     * <p>功能：</p>
     * <ul>
     *   <li>返回按钮点击事件
     * </ul>
     */
    @Override
    public final void setupListeners() {
        binding.backButton.setOnClickListener(new s_2(13, this));

    }
}
