/*
 * Shows one event's title with a list of PDF downloads built from the intent extras: row 0 uses
 * "poePdfUrl" and each later row uses one entry of "revPdfUrl". A tap starts a download to
 * external storage as "temp.pdf" and shows a progress dialog. handleMessage dismisses it, then
 * opens the file as a PDF or shows an error. onShare sends the title and the "eventDate" extra
 * with a share link.
 */
package hk.gov.alvilio.mobile.lono;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;

import java.util.ArrayList;

public class LonoDetailActivity extends SlidingFragmentActivity implements Handler.Callback {

    ProgressDialog progressDialog;
    /**
     * Kept in a field because onShare puts it in the shared message.
     */
    String eventTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);

        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lono_detail);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu_share);

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(FMA.content.getWord("$.lono.titleShort"));

        FMA.initSlidingMenu(this);

        /* set views */
        Intent intent = getIntent();
        eventTitle = intent.getStringExtra("eventTitle");

        ((TextView) findViewById(R.id.eventTitle)).setText(eventTitle);
        ((TextView) findViewById(R.id.remarks)).setText(FMA.content.getWord("$.lono.detail_remark"));

        // Row 0 is always the PoE download. Row i (i ≥ 1) maps to revPdfUrls index i - 1.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.listview_downloadrow);
        listAdapter.add(FMA.content.getWord("$.lono.detail_downloadPoe"));

        ArrayList<String> revPdfUrls = getIntent().getStringArrayListExtra("revPdfUrl");
        if (revPdfUrls != null) {
            for (int i = 0; i < revPdfUrls.size(); i++) {
                // The first revised row gets no number and a trailing space; later rows are
                // numbered from 2, so three URLs give the suffixes "", "2" and "3".
                String item = FMA.content.getWord("$.lono.detail_downloadRev") + " " + (i > 0 ? Integer.toString(i + 1) : "");
                listAdapter.add(item);
            }
        }

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                IOUtil util = new IOUtil();
                // download PoE
                if (index == 0) {
                    // May be an empty string if the calendar screen found no match for the title.
                    String poePdfUrl = getIntent().getStringExtra("poePdfUrl");
                    util.downloadFileIntoStorage(LonoDetailActivity.this, poePdfUrl, IOUtil.PathType.EXTERNAL, "temp.pdf");
                } else {
                    // download revised LoNo
                    ArrayList<String> revPdfUrls = getIntent().getStringArrayListExtra("revPdfUrl");
                    // Rows after 0 exist only when the extra list was present, so this list is not
                    // null here.
                    util.downloadFileIntoStorage(LonoDetailActivity.this, revPdfUrls.get(index - 1), IOUtil.PathType.EXTERNAL, "temp.pdf");
                }
                // Shown after the download starts; handleMessage dismisses it, and every download
                // writes over the same "temp.pdf".
                progressDialog = ProgressDialog.show(LonoDetailActivity.this, "", FMA.content.getWord("$.misc.plsWait"), true);
            }
        });
    }// end onCreate


    @Override
    public boolean handleMessage(Message msg) {
        // Assumes a row was tapped first, since that is where the dialog is created.
        progressDialog.dismiss();

        // Any code other than DOWNLOAD_FINISHED shows the download error.
        if (msg.what == IOUtil.DOWNLOAD_FINISHED)  // successful
            IOUtil.launchFileFromStorage(this, IOUtil.PathType.EXTERNAL, "temp.pdf", "application/pdf");
        else
            MsgBox.pop(this, FMA.content.getWord("$.misc.downloadErr"));

        return true;
    }

    public void onShare(View view) {
        String eventDate = getIntent().getStringExtra("eventDate");
        String msg = FMA.content.getWord("$.lono.title") + "<br/>" + eventDate + "<br/>" + eventTitle;
        String link = FMA.content.getWord("$.lono.shareLink");
        // Every "^eventDate^" placeholder in the link gets the event date string.
        link = link.replaceAll("\\^eventDate\\^", eventDate);
        FMA.share(this, msg, link);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the sliding menu if it is open, as the other screens do.
        if (getSlidingMenu().isBehindShowing())
            toggle();
    }

    public void toggleSlidingMenu(View view){
        toggle();
    }

}
