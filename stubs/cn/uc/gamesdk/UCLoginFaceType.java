// Stand-in for the UC game SDK (a sign-in and billing service): its kinds of login screen.
package cn.uc.gamesdk;

public enum UCLoginFaceType
{
	USE_WIDGET
}
