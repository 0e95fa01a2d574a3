/*
 * Base for the sound-button screens: a subclass calls inflate, which keeps the root view, then
 * buildButton for each button. A tap plays the button's id through the host activity's
 * FunSoundPool when that pool holds it, otherwise through MediaPlayerPool.
 */
package com.bralerio.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.bralerio.FunSoundPool;
import com.bralerio.MainActivity;
import com.bralerio.MediaPlayerPool;

public class FunFragment extends Fragment {

	private View view;

	View inflate(int resource, LayoutInflater inflater, ViewGroup container) {
		this.view = inflater.inflate(resource, container, false);

		return this.view;
	}

	/**
	 * Call only after inflate; the button lookup uses the stored view.
	 */
	void buildButton(int id, int text) {
		Button button = view.findViewById(id);

		FunSoundPool funSoundPool = this.getFunSoundPool();
		MediaPlayerPool mediaPlayerPool = this.getMediaPlayerPool();

		button.setOnClickListener( view -> {
			int buttonId = view.getId();
			if (funSoundPool.isPresent(buttonId)) {
				funSoundPool.playSound(buttonId);
			}
			else {
				mediaPlayerPool.playSound(buttonId);
			}
		});

		button.setOnLongClickListener( view -> {
			if (funSoundPool.isPresent(view.getId())) {
				funSoundPool.playSound(view.getId(), -1);
			}
			// Returning true consumes the long press, so no click follows it.
			return true;
		});

		button.setText(text);
	}

	private FunSoundPool getFunSoundPool() {
		// Throws unless the fragment is attached to a MainActivity.
		MainActivity mainActivity = (MainActivity) this.requireActivity();
		return mainActivity.getFunSoundPool();
	}

	private MediaPlayerPool getMediaPlayerPool() {
		MainActivity mainActivity = (MainActivity) this.requireActivity();
		return mainActivity.getMediaPlayerPool();
	}
}
