/*
 * Shows one proverb and its explanation, looked up by the postid extra that History sends. The
 * explanation is passed through MpegTables.decodeText before display.
 */
package vn.galsario.cadaotucngu;

import app.core.MpegTables;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import app.game.util.GameState;

import e4.Proverb;

import java.util.ArrayList;

public class HistoryDetail extends Activity {

	public TextView contentView;
	public TextView explanationView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_history_detail);

		contentView= (TextView) findViewById(R.id.tvContent);
		explanationView = (TextView) findViewById(R.id.tvExplaination);
		
		Intent intent = getIntent();
		int postid = intent.getIntExtra("postid", 0);

		Proverb cad = null;
		ArrayList<Proverb> items = new ArrayList<Proverb>();

		Cursor mCursor = GameState.assetInstaller.getDatabase()
                .rawQuery("SELECT content, explaination FROM cadaotucngu WHERE id=" + postid, new String[] {});
		// Only the first matching row is read. With no match, cad stays null and the views keep
		// their layout text.
		if(mCursor.moveToNext()){
			cad = new Proverb();
			String content = mCursor.getString(mCursor.getColumnIndex("content"));
			String explaination = mCursor.getString(mCursor.getColumnIndex("explaination"));
			
			cad.content = content;
			cad.explanation = MpegTables.decodeText(explaination);
		}
		mCursor.close();
		
		if (cad != null) {
			contentView.setText(cad.content);
			explanationView.setText(cad.explanation);
		}
		
	}
	
	@Override
    public final void onBackPressed() {
    	super.onBackPressed();
    }
}
