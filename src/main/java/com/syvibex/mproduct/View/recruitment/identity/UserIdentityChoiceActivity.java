/*
 * Lets the user pick one of two recruitment identities, shown as two tappable text cards with
 * check icons, and enables the bottom button only after a pick. initChildrenView inflates the
 * layout and hands it to initView, which builds the card labels and wires the three click
 * listeners. A card click repaints both cards so exactly one looks selected, records the choice on
 * the injected presenter, and enables the button. The button click then asks the presenter to move
 * on, so the presenter must already hold a choice by that point.
 */
package com.syvibex.mproduct.View.recruitment.identity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.identity.UserIdentityChoicePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class UserIdentityChoiceActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @InjectPresenter
    private UserIdentityChoicePresenter presenter;

    private ImageView employeeChoice;
    private TextView employeeText;
    private ImageView bossChoice;
    private TextView bossText;
    private UwaBottomButton bottomButton;


    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with no parent and attachToRoot false, so the root's XML layout params are not
        // applied here and whoever receives the returned view decides where it is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_choice_identity, null, false);
        initView(view);
        return view;
    }


    private void initView(View view){

        employeeChoice = (ImageView) view.findViewById(R.id.employee_choice_state);
        employeeText = (TextView) view.findViewById(R.id.employee_choice_info);
        // The card text is a styled span from getTipSpan, a large bold title over a smaller
        // subtitle, rather than a plain string.
        employeeText.setText(getTipSpan("我是职场人","我要找社招职位"));
        // The text card is the tap target, not the check icon beside it; the analytics call runs
        // after the selection has been applied.
        employeeText.setOnClickListener(view1 -> {
            choiceEmployee();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        bossChoice = (ImageView) view.findViewById(R.id.boss_choice_state);
        bossText = (TextView) view.findViewById(R.id.boss_choice_info);
        bossText.setText(getTipSpan("我是老板","我要找员工"));
        bossText.setOnClickListener(view1 -> {
            choiceBoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        bottomButton = (UwaBottomButton) view.findViewById(R.id.choice_identity_button);
        bottomButton.setOnClickListener(view1 -> {
            presenter.goToNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // The button starts disabled and gray so the user cannot continue without choosing; only
        // choiceEmployee and choiceBoss enable it, and nothing disables it again afterwards.
        setButtonEnAble(false);
    }



    /**
     * Marks this card selected and the other unselected so the two stay mutually exclusive, then
     * records the choice and enables the button; tapping the same card again just reapplies the
     * same state.
     */
    private void choiceEmployee(){
        //选择求职者
        setEmployeeChoiceState();
        setBossUnChoiceState();
        presenter.choiceEmployeeIdentity();
        setButtonEnAble(true);
    }

    private void choiceBoss(){
        //选择招聘者
        setBossChoiceState();
        setEmployeeUnChoiceState();
        presenter.choiceBossIdentity();
        setButtonEnAble(true);
    }

    /**
     * Keeps the enabled flag and the background color in step: blue when enabled, gray when
     * disabled.
     */
    private void setButtonEnAble(boolean isAble){
        if(isAble){
            bottomButton.setEnabled(true);
            bottomButton.setBackgroundResource(R.color.uwa_blue_03);
        }else {
            bottomButton.setEnabled(false);
            bottomButton.setBackgroundResource(R.color.uwa_gray_C1);
        }
    }

    private void setBossChoiceState(){
        bossChoice.setImageResource(R.mipmap.icon_id_checked);
        // The null theme argument loads the drawable without applying any theme attributes.
        bossText.setBackground(getResources().getDrawable(R.mipmap.boss_id_checked_bg,null));
        bossText.setTextColor(getColor(R.color.white));
    }

    private void setBossUnChoiceState(){
        bossChoice.setImageResource(R.mipmap.icon_id_unchecked);
        bossText.setBackground(getResources().getDrawable(R.mipmap.boss_id_unchecked_bg,null));
        bossText.setTextColor(getColor(R.color.black));
    }

    private void setEmployeeChoiceState(){
        employeeChoice.setImageResource(R.mipmap.icon_id_checked);
        employeeText.setBackground(getResources().getDrawable(R.mipmap.employee_id_checked_bg,null));
        employeeText.setTextColor(getColor(R.color.white));
    }

    private void setEmployeeUnChoiceState(){
        employeeChoice.setImageResource(R.mipmap.icon_id_unchecked);
        employeeText.setBackground(getResources().getDrawable(R.mipmap.employee_id_unchecked_bg,null));
        employeeText.setTextColor(getColor(R.color.black));
    }

    /**
     * Builds title, newline, content with separate spans; e.g. a 2-char title gets 20sp size and
     * bold over [0,2), the newline sits at index 2, and a 4-char content gets 15sp over [3,7),
     * leaving the newline unstyled.
     */
    private SpannableStringBuilder getTipSpan(CharSequence titleSpan, CharSequence contentSpan) {
        SpannableStringBuilder sb = new SpannableStringBuilder(titleSpan);

        int titleSpanEnd = sb.length();

        AbsoluteSizeSpan titleSizeSpan = new AbsoluteSizeSpan(PxUtil.spToPx(20.0F));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end,
        // which is why the newline and content appended below do not inherit the title's size or
        // bold style.
        sb.setSpan(titleSizeSpan, 0, titleSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(styleSpan, 0, titleSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append("\n");

        // Taken after the newline is appended, so the content span starts just past it.
        int contentSpanStart = sb.length();

        sb.append(contentSpan);
        AbsoluteSizeSpan contentSizeSpan = new AbsoluteSizeSpan(PxUtil.spToPx(15.0F));

        sb.setSpan(contentSizeSpan, contentSpanStart, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
