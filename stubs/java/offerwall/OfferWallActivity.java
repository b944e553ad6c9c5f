// Stand-in for the vendor's CPA offer-wall SDK screen: a plain page that names the wall (task centre or ad list) and the user it was opened for.
package offerwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class OfferWallActivity extends Activity {
    public static final String TASK_CENTER = "任务中心";
    public static final String AD_LIST = "广告列表";

    public static void open(Activity activity, String wall, String userId) {
        activity.startActivity(new Intent(activity, OfferWallActivity.class).putExtra("wall", wall).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("wall") + " · 用户 " + getIntent().getStringExtra("userId"));
        setContentView(text);
    }
}
