/*
 * Builds the sound-effects screen: it inflates its layout and wires ten buttons, where each layout
 * id is the playback key and each string resource is the visible label.
 */
package com.bralerio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerio.R;

public class SfxFragment extends FunFragment {

	public static SfxFragment newInstance() {
		return new SfxFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before any buildButton call, since those look up ids in the view kept here.
		View view = inflate(R.layout.fragment_troll_fragment_sfx, inflater, container);
		buildButton(R.id.sfx_1_1, R.string.ff_victory);
		buildButton(R.id.sfx_1_2, R.string.cs_fire_in_the_hole);
		buildButton(R.id.sfx_2_1, R.string.lol);
		buildButton(R.id.sfx_2_2, R.string.winxp_shutdown);
		buildButton(R.id.sfx_3_1, R.string.perfect);
		buildButton(R.id.sfx_3_2, R.string.dundundun);
		buildButton(R.id.sfx_4_1, R.string.aoe2_ha);
		buildButton(R.id.sfx_4_2, R.string.aoe2_wep);
		buildButton(R.id.sfx_5_1, R.string.wololo);
		buildButton(R.id.sfx_5_2, R.string.hey_listen);
		// Returns the view the buttons were attached to.
		return view;
	}
}
