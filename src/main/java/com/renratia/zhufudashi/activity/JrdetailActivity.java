/*
 * Lists titled items fetched as JSON from the url extra and labels each row with the tag extra,
 * which also becomes the toolbar title. iniData receives the items asynchronously, shuffles them
 * and appends them to mList, which ListAdapter reads. A tap opens Detail1Activity with that item's
 * title, and the share button opens MyTPWebActivity with the tag. A long press may load an
 * interstitial through getIAD, which keeps one ad per position id until onDestroy destroys it.
 */
package com.renratia.zhufudashi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.modle.DataModel;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JrdetailActivity extends AppCompatActivity {
    /**
     * The backing list for ListAdapter; only the success callback in iniData fills it, and the
     * item click handler indexes it by list position.
     */
    List<DataModel.ResultBean.AaBean> mList = new ArrayList<>();
    private ListAdapter adapter;

    private String tag;
    private UnifiedInterstitialAD iad;
    private ViewGroup bannerContainer;
    /**
     * The position id the current iad was built with; getIAD compares it with the latest id to
     * decide whether to rebuild the ad.
     */
    private String posId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_jrdetail);
        String url = getIntent().getStringExtra("url");
        tag = getIntent().getStringExtra("tag");
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        // The request starts before the adapter exists; the success callback uses adapter, which
        // is assigned further down in this same onCreate.
        iniData(url);

        View iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tool_bar_title);
        tv_title.setText(tag);

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter = new ListAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads mList directly by position, since the adapter's getItem returns null.
                startActivity(new Intent(JrdetailActivity.this, Detail1Activity.class).putExtra("Title", mList.get(position).getTitle()));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The ad loads only when SplashActivity.istime is set, and returning false leaves
                // the long press unconsumed.
                if (SplashActivity.istime) {
                    showAD();
                }
                return false;
            }
        });
        TextView tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setText("图片");
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JrdetailActivity.this, MyTPWebActivity.class);
                intent.putExtra("web", tag);
                startActivity(intent);
            }
        });
    }

    private void iniData(String url) {
        AsyncHttpClientUtil.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset before Gson parses it into
                // DataModel.
                String jsonString = new String(responseBody);
                DataModel dataModel = GsonUtil.buildGson().fromJson(jsonString, DataModel.class);
                // An empty body, a missing result or a missing list leaves the screen unchanged.
                if (dataModel == null || dataModel.getResult() == null) return;
                List<DataModel.ResultBean.AaBean> aa = dataModel.getResult().getAa();
                if (aa == null) return;
                // Shuffling puts the items in a random order on each load, so A, B, C may show as
                // C, A, B; it reorders the parsed list in place before the copy.
                Collections.shuffle(aa);
                // Appends rather than replaces, so a second load would add to the existing rows.
                mList.addAll(aa);
                adapter.notifyDataSetChanged();
            }

            // A failed request does nothing, and the list stays as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    class ListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * getItem and getItemId return placeholders, and nothing in this class reads them.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoder hoder;
            // Rows are inflated once and then recycled; the holder stored in the view's tag saves
            // looking up the two TextViews on every bind.
            if (convertView == null) {
                hoder = new ViewHoder();
                convertView = getLayoutInflater().inflate(R.layout.item_news, null);
                hoder.tv_item = (TextView) convertView.findViewById(R.id.tvTitle);
                hoder.tvChannelName = (TextView) convertView.findViewById(R.id.tvChannelName);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            hoder.tv_item.setText(mList.get(position).getTitle());
            // Every row shows the same label, built from tag.
            hoder.tvChannelName.setText("标签：" + tag);
            return convertView;
        }

        class ViewHoder {
            TextView tv_item,tvChannelName;
        }
    }

    /**
     * loadAD only requests the ad; the listener built in getIAD shows it from onRenderSuccess.
     */
    private void showAD() {
        UnifiedInterstitialAD iad = getIAD();
        iad.loadAD();
    }

    private UnifiedInterstitialAD getIAD() {
        String posId = SplashModle.getSplashModle().getInteridQ();
        // Reuses the ad when the position id is unchanged; the && short-circuit means this.posId,
        // which is null before the first build, is never dereferenced while iad is still null.
        if (iad != null && this.posId.equals(posId)) {
            return iad;
        }
        this.posId = posId;
        // A changed id closes and destroys the old ad first, so only one instance stays alive.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            // Two fixed tag/value pairs go to the constructor as local extra params.
            Map localExtraParams = new HashMap<>();
            localExtraParams.put("tag_i1", "value_i1");
            localExtraParams.put("tag_i2", "value_i2");
            iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }

                @Override
                public void onRenderSuccess() { //广告被加载并成功渲染的时候的回调
                    // The ad is shown as soon as it renders, with no separate show step on this
                    // screen.
                    if (iad != null) {
                        iad.show();
                    }
                }

                @Override
                public void onRenderFail() { //广告被加载但渲染失败的时候的回调
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                }
            }, localExtraParams);
        }
        return iad;
    }

    @Override
    protected void onDestroy() {
        // Releases the cached ad, whichever position id it was built for.
        if (iad != null) {
            iad.destroy();
        }
        super.onDestroy();
    }
}
