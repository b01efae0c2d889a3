// Stand-in for the UC game SDK (a sign-in and billing service): thrown for a missing listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception
{
}
