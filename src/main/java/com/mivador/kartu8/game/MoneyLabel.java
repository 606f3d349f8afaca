/*
 * Shows an amount with a dollar sign on a label and on its shadow copy.
 */
package com.mivador.kartu8.game;

import org.cocos2d.nodes.CCLabel;

public class MoneyLabel {
	public CCLabel amountLabel;
	public CCLabel amountShadow;
	
	public void setAmount(int amount)
	{
		amountLabel.setString("$"+amount);
		amountShadow.setString("$"+amount);
	}

}
