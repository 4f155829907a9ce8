/*
 * Shows a list of pictures as a swipeable slider that opens at a chosen picture. initData reads
 * the string list "picList" and the int "position" from the Intent. Only when the list is
 * non-empty does doSlide attach a PicImgFlowAdapter and a CircleFlowIndicator to the ViewFlow and
 * jump to that position. The switch listener rewrites the header title with the current index.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvirix.bbk.adapter.PicImgFlowAdapter;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;

import java.util.List;

public class PicHuaDongActivity extends ZDevActivity{

	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	
	@BindID(id = R.id.head_return)
	private Button head_return;
	
	private List<String> listPic;
	@BindID(id = R.id.main_viewflow)
	private ViewFlow main_viewflow;
	
	@BindID(id = R.id.main_viewflowindic)
	private CircleFlowIndicator main_viewflowindic;
	private PicImgFlowAdapter adapter = null;
	
	int position;
	@Override
	public int initLayoutView() {
		
		return R.layout.activity_pichd;
	}

	@Override
	public void initData() {
		Intent intent = getIntent(); //获取Intent
		// Null when the extra is absent. In that case doSlide never runs and the slider stays
		// empty.
		listPic = (List<String>) intent.getSerializableExtra("picList");
		
	   // The Intent must carry extras, or getExtras() is null here. getInt returns 0 when
	   // "position" is missing, so the slider starts at the first picture.
	   position =intent.getExtras().getInt("position");
		
		
		if(listPic!=null && listPic.size()>0)
		{
			doSlide();
		}
		
	}

	@Override
	public void initViewListener() {
		
		main_viewflow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			
			@Override
			public void onSwitched(View view, int position) {

				// The title puts the 1-based index first and the total second. With 5 pictures,
				// the third one reads "3  of  5".
				head_title.setText((position+1) + "  of  " + listPic.size());
				
			 }
					
		});
		
		
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PicHuaDongActivity.this.finish();
			}
		});
		
	}

	private void doSlide() {
		adapter = new PicImgFlowAdapter(this, listPic);
		main_viewflow.setAdapter(adapter);
		// The side buffer is sized to the number of pictures.
		main_viewflow.setmSideBuffer(listPic.size());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator gets the screen width in pixels from the default display, together with
		// the picture count.
		main_viewflowindic.setCircleCount(dm.widthPixels, listPic.size());
		
		main_viewflow.setFlowIndicator(main_viewflowindic);

		main_viewflow.setTimeSpan(5000);
		System.out.println("fifidkiii:"+position);
		// The starting selection is applied last, after the adapter and indicator are attached.
		main_viewflow.setSelection(position);
	}
	
}
