/*
 * Screen showing a vertical list whose adapter and data both come from an injected presenter. When
 * the screen is built, initChildrenView inflates the layout and initView styles the title bar.
 * initView also wires the right-hand text to the presenter and attaches the presenter's adapter,
 * and then the presenter is asked to refresh data. Activity results are forwarded to the same
 * presenter.
 */
package com.syvibex.mproduct.View.recruitment.employee.center.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.center.EmployeeCenterPresenter;
import com.syvibex.mproduct.R;

/**
 *雇员主界面
 * */
public class EmployeeCenterActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Must be populated before initChildrenView runs, since that method and initView call it
     * without a null check.
     */
    @InjectPresenter
    private EmployeeCenterPresenter employeeCenterPresenter;
    private RecyclerView recyclerView;

    /**
     * A null context makes this a no-op instead of failing on intent creation.
     */
    public static void launcherActivity(Context context){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context,EmployeeCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_employee_center,null,false);
        // initView runs first, so the list already holds the presenter's adapter before the
        // refresh request is made.
        initView(view);
        //请求新数据
        employeeCenterPresenter.requestRefreshViewData();
        return view;
    }

    private void initView(View view){
        getBackImage().setImageResource(R.mipmap.icon_recruitment_white_back);
        getUwaBar().setBackgroundColor(getColor(R.color.uwa_blue_03));
        //设置招人入口
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("我要招人");
        rightText.setTextColor(getColor(R.color.uwa_white_FF));
        rightText.setTextSize(13);
        // Tapping the text hands navigation to the presenter's identity-switch flow.
        rightText.setOnClickListener(v->{
              employeeCenterPresenter.gotoIdentitySwitchView();
        });

        recyclerView = view.findViewById(R.id.employee_center_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EmployeeCenterActivity.this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(employeeCenterPresenter.getAdapter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter receives the same request
        // code, result code and data unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        employeeCenterPresenter.onActivityResultCallBack(requestCode,resultCode,data);
    }
}
