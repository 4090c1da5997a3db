/*
 * Lists the appeals of one type and opens a detail page for the chosen one. onCreate reads the
 * type, starts downloading that type's XML feed into internal storage as "appeals.xml" and shows a
 * wait dialog. handleMessage then parses the stored file and wires up the list, or shows an error
 * and goes home. A click either opens an external link (wanted type only) or fills the type's HTML
 * template and passes it to WebViewActivity with a share link.
 */
package hk.gov.alvilio.mobile.appeals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.WebViewActivity;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class AppealsListActivity extends SlidingFragmentActivity implements Handler.Callback {
    /**
     * These are the values of the "appealType" extra; each one also selects the feed, the
     * template, the share link and the parser's root tag.
     */
    public static final int APPEALTYPE_MISSING = 1;
    public static final int APPEALTYPE_WANTED = 2;
    public static final int APPEALTYPE_OTHER = 3;
    private int appealType;
    ProgressDialog progressDialog;
    String url;
    /**
     * Stays null until handleMessage parses the download; for the wanted type it ends with two
     * null entries that stand for the external links.
     */
    List<AppealsEntry> appealsList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FMA.setLocale(this);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singlelistview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
        TextView wintitle = (TextView) findViewById(R.id.title);

        // determine appealType
        Intent intent = getIntent();
        // The default 0 matches none of the type constants, so getAppealsSource and
        // getAppealsTemplate return null for it.
        appealType = intent.getIntExtra("appealType", 0);
        wintitle.setText(FMA.content.getWord("$.appeals.title"));
        FMA.initSlidingMenu(this);

        // download xml
        IOUtil ioUtil = new IOUtil();
        // The file name here must match the one handleMessage opens with openFileInput.
        ioUtil.downloadFileIntoStorage(this, getAppealsSource(), IOUtil.PathType.INTERNAL, "appeals.xml");

        // waiting dialog
        progressDialog = ProgressDialog.show(this, "", FMA.content.getWord("$.misc.plsWait"), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getSlidingMenu().isBehindShowing()) {
            toggle();
        }
    }

    public void toggleSlidingMenu(View v) {
        toggle();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // The dialog is closed first so it goes away on success and on every failure path
            // below.
            progressDialog.dismiss();
            if (msg.what == IOUtil.DOWNLOAD_FINISHED) {
                InputStream inputStream = openFileInput("appeals.xml");
                // The parser closes the stream itself, whether or not parsing succeeds.
                appealsList = AppealsXmlParser.parse(inputStream, appealType);
                if (appealType == APPEALTYPE_WANTED) {
                    // add empty items to the second last and last position
                    // as position for 'other links'
                    appealsList.add(null);
                    appealsList.add(null);
                }
                // The adapter gets this same list object, so the two null placeholders become its
                // last two rows.
                AppealsListAdapter adapter = new AppealsListAdapter(this,
                        R.layout.listview_titlesubtitlerow, appealsList, appealType);
                ListView listview = (ListView) findViewById(R.id.singlelistview_listview);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                            View view, int index, long id) {
                        // Example: 10 parsed cases make the list 12 long; index 10 gives link 0
                        // and index 11 gives link 1, while indices 0 to 9 open details.
                        if (appealType == APPEALTYPE_WANTED &&
                                index >= appealsList.size() - 2) {
                            popToExternalLink(index + 2 - appealsList.size());
                        } else {
                            loadHtml(index);
                        }
                    }
                });
            } else {
                Log.v("AppealsListActivity handleMessage", "download failed");
                MsgBox.showDownloadErrorAndBackHome(this);
            }
        } catch (NullPointerException e) {
            // Null pointers, parse errors and I/O errors all end in the same error box as a failed
            // download.
            e.printStackTrace();
            MsgBox.showDownloadErrorAndBackHome(this);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            MsgBox.showDownloadErrorAndBackHome(this);
        } catch (IOException e) {
            e.printStackTrace();
            MsgBox.showDownloadErrorAndBackHome(this);
        }
        // Returning false lets the Handler's own handleMessage run as well, as the
        // Handler.Callback contract defines.
        return false;
    }

    /**
     * Takes the link index counted from 0, but the text key is built from 1, so index 0 reads
     * "$.appeals.wanted.otherlink1_htm"; the URI it holds is opened with ACTION_VIEW.
     */
    private void popToExternalLink(int index) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(FMA.content.getWord("$.appeals.wanted.otherlink" + (index + 1) + "_htm")));
        startActivity(browseIntent);
    }

    /**
     * Builds the detail page by replacing placeholder comments in the type's template; a null
     * field leaves its placeholder, which as an HTML comment shows nothing.
     */
    private void loadHtml(int index) {
        AppealsEntry appealsEntry = appealsList.get(index);
        String html = IOUtil.readInternalStorage(this, getAppealsTemplate());
        // html detail for 'missing' type
        if (appealType == APPEALTYPE_MISSING) {
            if (appealsEntry.img != null) {
                html = html.replace("<!--img-->", addHtmlImgTag(appealsEntry.img));
            }
        } else {
            // html detail for 'wanted' and 'other' type
            String htmlItem = "";
            // Each item becomes its image, then nameDesc, then name, each on its own line,
            // followed by a break; all the items go into the single <!--img--> slot.
            for (int i = 0; i < appealsEntry.items.size(); i++) {
                AppealsItem appealsItem = appealsEntry.items.get(i);
                if (appealsItem.img != null) {
                    htmlItem += addHtmlImgTag(appealsItem.img);
                }
                if (appealsItem.nameDesc != null) {
                    htmlItem += "<br/><span style=\"text-align:center\">" +
                            appealsItem.nameDesc + "</span>";
                }
                if (appealsItem.name != null) {
                    htmlItem += "<br/><span style=\"text-align:center\">" +
                            appealsItem.name + "</span>";
                }
                htmlItem += "<br/>";
            }
            html = html.replace("<!--img-->", htmlItem);
        }
        if (appealsEntry.title != null) {
            // String.replace swaps every occurrence, so a placeholder used twice in the template
            // is filled in both places.
            html = html.replace("<!--title-->", appealsEntry.title);
        }
        if (appealsEntry.name2 != null) {
            html = html.replace("<!--name2-->", appealsEntry.name2);
        }
        if (appealsEntry.face != null) {
            html = html.replace("<!--face-->", appealsEntry.face);
        }
        if (appealsEntry.mdate != null) {
            html = html.replace("<!--mdate-->", appealsEntry.mdate);
        }
        if (appealsEntry.wear != null) {
            html = html.replace("<!--wear-->", appealsEntry.wear);
        }
        if (appealsEntry.other != null) {
            html = html.replace("<!--other-->", appealsEntry.other);
        }
        if (appealsEntry.other2 != null) {
            html = html.replace("<!--other2-->", appealsEntry.other2);
        }
        if (appealsEntry.sn != null) {
            html = html.replace("<!--sn-->", appealsEntry.sn);
        }
        if (appealsEntry.revisedDate != null) {
            html = html.replace("<!--revisedDate-->", appealsEntry.revisedDate);
        }

        String shareLink;
        // The share link is the type's prefix text followed by the case's url field; any type
        // other than missing or wanted uses the other-reward prefix.
        if (appealType == APPEALTYPE_MISSING) {
            shareLink = FMA.content.getWord("$.appeals.missing.shareLink");
        } else if (appealType == APPEALTYPE_WANTED) {
            shareLink = FMA.content.getWord("$.appeals.wanted.shareLink");
        } else {
            shareLink = FMA.content.getWord("$.appeals.other.shareLink");
        }
        shareLink = shareLink.concat(appealsEntry.url);

        // WebViewActivity gets the finished HTML and the share link as extras, along with the
        // title text and a title-bar layout id.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webTitle", FMA.content.getWord("$.appeals.title"));
        intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress_share);
        intent.putExtra("shareLink", shareLink);
        intent.putExtra("html", html);
        startActivity(intent);
    }

    private String addHtmlImgTag(String imgFilename) {
        // Image paths in the feed are site-relative, so the fixed site root goes in front; the
        // display width is fixed at 220.
        return "<img src=\"https://www.alvilio.gov.hk" + imgFilename + "\" width=220px/>";
    }

    /**
     * Maps appealType to the text key that names its feed; an unknown type gives null.
     */
    private String getAppealsSource() {
        switch (appealType) {
            case APPEALTYPE_MISSING:
                return FMA.content.getWord("$.appeals.missing.source");
            case APPEALTYPE_WANTED:
                return FMA.content.getWord("$.appeals.wanted.source");
            case APPEALTYPE_OTHER:
                return FMA.content.getWord("$.appeals.other.source");
            default:
                return null;
        }
    }

    /**
     * Uses the same mapping, here for the detail template that loadHtml reads.
     */
    private String getAppealsTemplate() {
        switch (appealType) {
            case APPEALTYPE_MISSING:
                return FMA.content.getWord("$.appeals.missing.detailTemplate");
            case APPEALTYPE_WANTED:
                return FMA.content.getWord("$.appeals.wanted.detailTemplate");
            case APPEALTYPE_OTHER:
                return FMA.content.getWord("$.appeals.other.detailTemplate");
            default:
                return null;
        }
    }
}
