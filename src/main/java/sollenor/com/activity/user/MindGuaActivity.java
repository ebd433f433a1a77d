/*
 * Gift and exchange screen driven by one vircoinInfo response kept in map. allowData loads map,
 * and initView fills the balance, gift count, daily usage, notice lines and free-gift button from
 * it. After a successful claim or exchange, the code refetches vircoinInfo, replaces map and calls
 * initView again to redraw. A countdown timer keeps the free-gift button disabled until the
 * remaining time runs out; it is cancelled before each redraw and on destroy. An exchange that
 * does not return SUCCESS opens a dialog leading to FillIntegralActivity.
 */
package sollenor.com.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.activity.Integral.FillIntegralActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.List;
import java.util.Map;

public class MindGuaActivity extends BaseCordinActivity {

	@BindView(R.id.tv_record)
	TextView tv_record;
	@BindView(R.id.vircoin)
	TextView vircoin;
	@BindView(R.id.free_gift)
	TextView freeGift;
	@BindView(R.id.tv_ygb)
	TextView tvYgb;
	@BindView(R.id.tv_free)
	TextView tvFree;
	@BindView(R.id.ed_content)
	EditText edContent;
	@BindView(R.id.tv_pay)
	ShadowTextView tvPay;
	@BindView(R.id.tv_notice)
	TextView tvNotice;
	/**
	 * Holds the last vircoinInfo fields. Each refresh replaces the whole map rather than merging
	 * into it.
	 */
	private Map<String, Object> map;


	@Override
	public void allowData() {
		statusLayoutManager.showLoading();
		new Api(mContext).vircoinInfo(new RxStringCallback() {
			@Override
			public void onNext(Object tag, String response) {
				UIHelper.FormatHttp(response, new HttpState() {
					@Override
					public void Success(String s, Map<String, Object> map) {
						MindGuaActivity.this.map = map;
						statusLayoutManager.showContent();
					}

					@Override
					public void Fail(String s) {
						statusLayoutManager.showEmptyData();
					}
				});
			}

			@Override
			public void onError(Object tag, com.tamic.novate.Throwable e) {
				statusLayoutManager.showEmptyData();
			}

			@Override
			public void onCancel(Object tag, com.tamic.novate.Throwable e) {

			}
		});
	}

	@Override
	public void initView() {
		setStatus(rl_home);
		setTitle("领取礼物");
		// Concatenating with "" turns a number into text, and a missing key into "null".
		vircoin.setText("" + map.get("vircoin"));
		freeGift.setText("" + map.get("free_gift"));
		// Shown as today's count over the total. For example, today_have_nums 2 and all_nums 5
		// give "2/5".
		tvYgb.setText(map.get("today_have_nums") + "/" + map.get("all_nums"));
		// explain_info is cast to a fastjson JSONArray. Each element becomes one line with a
		// trailing newline, so ["a","b"] gives "a\nb\n".
		JSONArray array = (JSONArray) map.get("explain_info");
		List<String> strings = array.toJavaList(String.class);
		String info = "";
		for (String _info : strings) {
			info = info + _info + "\n";
		}
		tvNotice.setText(info);
		// Both values are cast to Integer. remain_time is in seconds, as the multiplication by
		// 1000 below shows.
		Integer time = (Integer) (map.get("remain_time"));
		Integer can = (Integer) map.get("is_can_get");
		int isCan = can.intValue();
		// Cancels any earlier countdown, so a redraw after a claim does not leave two timers
		// writing to tvFree.
		if (timmer != null) timmer.cancel();
		// is_can_get 0 means the button stays disabled. With no time left the button is hidden.
		// Otherwise it counts down: for example, 90 gives a 90000 ms timer that ticks every 1000
		// ms. Any non-zero value enables the button.
		if (isCan == 0) {
			tvFree.setEnabled(false);
			if (time == 0) {
				tvFree.setVisibility(View.GONE);
			} else {
				tvFree.setVisibility(View.VISIBLE);
				timmer = new myCountTimer(time * 1000, 1000, tvFree);
				timmer.start();
			}
		} else {
			tvFree.setEnabled(true);
		}
	}

	/**
	 * Kept in a field so initView and onDestroy can cancel it.
	 */
	private myCountTimer timmer;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks that would otherwise keep writing to tvFree after the screen is gone.
		if (timmer != null) timmer.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initClick() {
		UIHelper.preventRepeatedClick(tv_record, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GuaRecordActivity.class);
				startActivity(intent);
			}
		});
		UIHelper.preventRepeatedClick(tvFree, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showLoading(mContext);
				new Api(mContext).getgift(new RxStringCallback() {
					@Override
					public void onNext(Object tag, String response) {
						UIHelper.hideLoading();
						UIHelper.FormatHttp(response, new HttpState() {
							@Override
							public void Success(String s, Map<String, Object> map) {
								// A successful claim triggers a second vircoinInfo request, so the
								// counts and button state show the result of the claim.
								UIHelper.showLoading(mContext);
								new Api(mContext).vircoinInfo(new RxStringCallback() {
									@Override
									public void onNext(Object tag, String response) {
										UIHelper.hideLoading();
										UIHelper.FormatHttp(response, new HttpState() {
											@Override
											public void Success(String s, Map<String, Object> map) {
												MindGuaActivity.this.map = map;
												// initView also resets the title and status bar and
												// restarts the countdown from the new remain_time.
												initView();
											}

											@Override
											public void Fail(String s) {
												UIHelper.showMsg(s);
											}
										});
									}

									@Override
									public void onError(Object tag, com.tamic.novate.Throwable e) {
										UIHelper.hideLoading();
									}

									@Override
									public void onCancel(Object tag, com.tamic.novate.Throwable e) {

									}
								});
							}

							@Override
							public void Fail(String s) {
								UIHelper.showMsg(s);
							}
						});
					}

					@Override
					public void onError(Object tag, com.tamic.novate.Throwable e) {
						UIHelper.hideLoading();
					}

					@Override
					public void onCancel(Object tag, com.tamic.novate.Throwable e) {

					}
				});
			}
		});
		UIHelper.preventRepeatedClick(tvPay, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked here; the trimmed text is sent unchanged to
				// exchange_gua.
				String content = edContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					UIHelper.showMsg("请输入兑换数量");
					return;
				}
				new Api(mContext).exchange_gua(content, new RxStringCallback() {
					@Override
					public void onNext(Object tag, String response) {
						RestFul restFul = JsonUtil.toObject(response, RestFul.class);
						// Any status other than SUCCESS shows the dialog leading to
						// FillIntegralActivity, whatever message the server sent.
						if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
							UIHelper.showMsg(restFul.getMsg());
							new Api(mContext).vircoinInfo(new RxStringCallback() {
								@Override
								public void onNext(Object tag, String response) {
									UIHelper.FormatHttp(response, new HttpState() {
										@Override
										public void Success(String s, Map<String, Object> map) {
											MindGuaActivity.this.map = map;
											// The input is cleared only after the refreshed data
											// arrives. If the refetch fails, the entered amount
											// stays in the field.
											edContent.setText("");
											edContent.setHint("请输入兑换数量");
											initView();
										}

										@Override
										public void Fail(String s) {
											UIHelper.showMsg(s);
										}
									});
								}

								@Override
								public void onError(Object tag, com.tamic.novate.Throwable e) {

								}

								@Override
								public void onCancel(Object tag, com.tamic.novate.Throwable e) {

								}
							});
						} else {
							new MaterialDialog.Builder(mContext)
								.title("余额不足")
								.titleGravity(GravityEnum.CENTER)
								.content("当前账户余额不足，请充值")
								.negativeText("取消")
								.positiveText("立即充值")
								.positiveColor(getResources().getColor(R.color.line_49))
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(MaterialDialog dialog, DialogAction which) {
										dialog.dismiss();
										Intent intent = new Intent(mContext, FillIntegralActivity.class);
										startActivity(intent);

									}
								}).show();
						}
					}

					@Override
					public void onError(Object tag, com.tamic.novate.Throwable e) {

					}

					@Override
					public void onCancel(Object tag, com.tamic.novate.Throwable e) {

					}
				});
			}
		});
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public int setResLayout() {
		return R.layout.aty_gua;
	}

	/**
	 * Static, so it holds no reference to the activity and reaches the screen only through btn.
	 */
	private static class myCountTimer extends CountDownTimer {

		private TextView btn;

		public myCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
			super(millisInFuture, countDownInterval);
			this.btn = btn;
		}

		@Override
		public void onTick(long l) {
			// l is the time left in milliseconds; dividing by 1000 gives whole seconds, so 59999
			// ms becomes 59.
			String res = DateFormat.secondToTimes(l / 1000);
			btn.setText(res + "可领取");
			// Disabling on every tick keeps the button off for the whole countdown.
			btn.setEnabled(false);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button becomes clickable again with the claim text,
			// even though is_can_get was 0 when the countdown started.
			btn.setEnabled(true);
			btn.setText("免费领取");
		}
	}
}
