/*
 * Shows the clarification feed as a list: onCreate resets the shared ClarificationList, shows a
 * progress dialog and starts a StringDownloadTask whose reply comes back through handleMessage.
 * handleMessage parses the text with SaxFeedParser, appends one Clarification per feed message to
 * the shared list, binds it to the ListView and dismisses the dialog, offering a retry dialog when
 * no text arrived. Tapping a row opens ClarificationWebViewActivity with the row index, which that
 * activity resolves against the same static list. A static HTTP client with a sleeping retry
 * handler is also configured here and exposed through getHttpClient.
 */
package hk.gov.alvilio.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.StringDownloadTask;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.xml.SaxFeedParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public class ClarificationActivity extends SlidingFragmentActivity implements
		Handler.Callback {
	public ClarificationActivity _root;
	private static final String LOG_TAG = "ClarificationActivity";

	/**
	 * Same object as ClarificationList's static list, so rows appended here are what the detail
	 * screen indexes into.
	 */
	ArrayList<Clarification> clarificationList;
	ProgressDialog progressDialog;
	String url;

	/** HTTP objects */
	private static final AbstractHttpClient httpClient;
	private static final HttpRequestRetryHandler retryHandler;

	static {
		// HTTP client initialization
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Only plain http on port 80 is registered with this connection manager.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		HttpParams conManParams = new BasicHttpParams();
		// At most five pooled connections overall and per route; a request waits up to 15000 ms
		// for a free one before failing.
		ConnManagerParams.setMaxTotalConnections(conManParams, 5);
		ConnManagerParams
				.setMaxConnectionsPerRoute(conManParams, new ConnPerRouteBean(5));
		ConnManagerParams.setTimeout(conManParams, 15000);

		ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(
				conManParams, schemeRegistry);

		HttpParams cliParams = new BasicHttpParams();
		HttpProtocolParams.setUserAgent(cliParams, "FMA/1.0");
		// Connect and read timeouts of 15 s each, separate from the pool wait above.
		HttpConnectionParams.setConnectionTimeout(cliParams, 15000);
		HttpConnectionParams.setSoTimeout(cliParams, 15000);

		httpClient = new DefaultHttpClient(connectionManager, cliParams);

		// Retry-handler initialization
		retryHandler = new DefaultHttpRequestRetryHandler(5, false) {
			// The base handler, built with count 5 and no retry of already-sent requests, refuses
			// once executionCount exceeds 5, so a request runs at most six times with a 2000 ms
			// pause before each retry.
			@Override
			public boolean retryRequest(IOException ex, int executionCount,
					HttpContext context) {
				// Make sure we don't retry under 'fatal' exceptions
				if (!super.retryRequest(ex, executionCount, context)) {
					if (FMA.D) {
						Log.d(LOG_TAG,
								"HTTP retry-handler - Won't retry");
					}
					return false;
				}

				// Wait before retrying
				try {
					// Sleeps on the thread executing the request; an interrupt just cuts the pause
					// short and the retry still goes ahead.
					Thread.sleep(2000);
				} catch (InterruptedException ignored) {
				}

				if (FMA.D) {
					Log.d(LOG_TAG,
							"HTTP retry-handler - Retrying request...");
				}
				return true;
			}
		};

		httpClient.setHttpRequestRetryHandler(retryHandler);
	}

	public static HttpClient getHttpClient() {
		return httpClient;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		_root = this;
		FMA.setLocale(this);

		// The custom title must be requested before setContentView; the menu title layout is
		// filled in once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.singlelistview);
		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.window_title_menu);

		TextView titleTv = (TextView) findViewById(R.id.title);
		titleTv.setText(FMA.content.getWord("$.clarification.titleShort"));

		// Replaces the static list so positions passed to the detail screen match this load and
		// not an earlier one.
		clarificationList = ClarificationList.getNewList();
		progressDialog = ProgressDialog.show(this, "",
				FMA.content.getWord("$.misc.plsWait"), true);

		url = FMA.content.getWord("$.clarification.url");
		Handler handler = new Handler(ClarificationActivity.this);
		// The handler is created on the UI thread, so handleMessage runs there with the downloaded
		// text under key "text".
		new StringDownloadTask(handler, url).execute();

		final ListView listView = (ListView) findViewById(R.id.singlelistview_listview);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Intent intent = new Intent(ClarificationActivity.this,
						ClarificationWebViewActivity.class);
				// Only the index is passed; the detail activity looks it up in
				// ClarificationList.getList().
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

		FMA.initSlidingMenu(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		UsageLogUtil.addLog(this, "clarification");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes an open sliding menu once the screen is hidden, so it is shut on return.
		if (this.getSlidingMenu().isBehindShowing()) {
			this.toggle();
		}
	}

	public void toggleSlidingMenu(View view) {
		this.toggle();
	}

	/**
	 * Only title, pubDate and description are copied into each item; the image and list fields
	 * keep their defaults. Each call builds a fresh adapter over the whole list, and returning
	 * false lets the Handler's own handleMessage run afterwards.
	 */
	public boolean handleMessage(Message msg) {
		String text = msg.getData().getString("text");

		SaxFeedParser feedParser = new SaxFeedParser();
		feedParser.setInputText(text);
		List<hk.gov.alvilio.mobile.xml.Message> messages = feedParser.parse();

		for (int i = 0; i < messages.size(); i++) {
			Clarification clarification = new Clarification();

			clarification.setPrTitle(messages.get(i).getTitle());
			clarification.setPubDate(messages.get(i).getPubDate());
			clarification.setPrDetail(messages.get(i).getDescription());

			clarificationList.add(clarification);
		}

		ClarificationArrayAdapter clarificationAdapter = new ClarificationArrayAdapter(
				ClarificationActivity.this,
				R.layout.listview_titlesubtitlerow, clarificationList);

		ListView listView = (ListView) findViewById(R.id.singlelistview_listview);
		listView.setAdapter(clarificationAdapter);

		progressDialog.dismiss();

		// A null text means the download produced nothing; the retry dialog is shown after the
		// progress dialog is gone.
		if (text == null) {
			downloadErrorDialog();
		}
		return false;
	}

	public ArrayList<Clarification> getClarificationList() {
		return clarificationList;
	}

	/**
	 * Cancel just closes the dialog and leaves the list as loaded; retry repeats the onCreate
	 * loading steps, and its result comes back through handleMessage again, which can show this
	 * dialog once more.
	 */
	private void downloadErrorDialog() {
		final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		final DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				progressDialog = ProgressDialog.show(
						ClarificationActivity.this, "",
						FMA.content.getWord("$.misc.plsWait"), true);

				// A fresh shared list keeps the retried result from being appended after rows from
				// the failed attempt.
				clarificationList = ClarificationList.getNewList();

				Handler handler = new Handler(ClarificationActivity.this);
				new StringDownloadTask(handler, url).execute();
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(FMA.content.getWord("$.misc.downloadErr"));

		builder.setPositiveButton(FMA.content.getWord("$.misc.retry"),
				retryListener);
		builder.setNegativeButton(FMA.content.getWord("$.misc.cancel"),
				dialogClickListener);
		builder.show();
	}
}
