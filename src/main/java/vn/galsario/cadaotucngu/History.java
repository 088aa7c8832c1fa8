/*
 * Lists every enabled proverb from the installed database, newest first, and opens HistoryDetail
 * for the tapped row. Rows are loaded synchronously in onCreate into items, which the adapter
 * shows in the same order, so a click position indexes items directly.
 */
package vn.galsario.cadaotucngu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.game.util.GameState;

import e4.Proverb;

import java.util.ArrayList;

import history.HistoryAdapter;

public class History extends Activity implements AdapterView.OnItemClickListener {

	public ArrayList<Proverb> items;
	public ListView listView;
	public HistoryAdapter adapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_history);

		listView = (ListView) findViewById(R.id.lv_content);

		items = new ArrayList<>();

		// The explaination column is selected but not read here; the detail screen loads it
		// itself.
		Cursor mCursor = GameState.assetInstaller.getDatabase()
                .rawQuery("SELECT id, content, explaination, created_at FROM cadaotucngu WHERE is_disable=0 ORDER BY created_at DESC", new String[] {});
		while(mCursor.moveToNext()){
			Proverb cad = new Proverb();
			int id = mCursor.getInt(mCursor.getColumnIndex("id"));
			String content = mCursor.getString(mCursor.getColumnIndex("content"));
			String created_at = mCursor.getString(mCursor.getColumnIndex("created_at"));
			
			cad.id = id;
			cad.content = content;
			cad.createdDate = created_at;
			
			items.add(cad);
		}
		// Closed once all rows are copied, since the adapter keeps only the Proverb objects.
		mCursor.close();
		adapter = new HistoryAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
		listView.setClickable(false);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Proverb cad = items.get(position);
		
		Intent intent = new Intent(this, HistoryDetail.class);
		// HistoryDetail reads this id under the same key, falling back to 0 when it is missing.
		intent.putExtra("postid", cad.id);
		startActivity(intent);
	}
	
	@Override
    public final void onBackPressed() {
    	super.onBackPressed();
    }
}
