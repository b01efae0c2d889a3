// Stand-in for the UC game SDK (a sign-in and billing service): the orientation of its screens.
package cn.uc.gamesdk;

public enum UCOrientation
{
	PORTRAIT
}
