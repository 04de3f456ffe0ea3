/*
 * Wraps a button showing a box region and its price. Without a given price, it rolls one from
 * openPriceCost and stores it in dropTreeData.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.game.Library2;
import com.fentera.util.ui.CCButton;

public class BoxPrice
{
	CCButton _button;
	int _index;
	TextureAtlas.AtlasRegion _region;
	String price;

	public BoxPrice(int i, CCButton button, int index, TextureAtlas.AtlasRegion region, String pr)
	{
		_button = button;
		_index = index;

		if (pr == null)
		{
			// _index must be at least 2, since index 2 reads row 0; the rolled value is also saved
			// in column 1 of row i.
			int temp = Library2.throwDice(GameData.openPriceCost[_index - 2][0], GameData.openPriceCost[_index - 2][1]);
			price = String.valueOf(temp);
			GameData.dropTreeData[i][1] = temp;
		}
		else
		{
			price = pr;
		}

		_region = region;
		_button.replaceAtlasRegion(_region);
		_button.setVisible(true);
	}

	public CCButton getButton()
	{
		return _button;
	}

	public void paint()
	{
		if (_button != null && _region != null)
		{
			_button.paint();
		}
	}

	public void takeBox()
	{
		_button.setVisible(false);
	}
}
