/*
 * Mutable holder for the outcome of a web service call: a numeric status, a message type, a
 * payload, an exception and an error code. toString maps status 0 to 5 to labels and any other
 * value to UNDEFINED. The stored exception is never read in this class.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;

class WebServiceResult
{
	private int mStatus;
	private Object mPayload;
	@SuppressWarnings("unused")
	private Exception mException;
	private int msgtype;
	private LVDOConstants.LVDOErrorCode errorCode;

	{
		// A new result has status 4, which toString labels NO_RESULT, until setStatus replaces it.
		mStatus = 4;
		mPayload = null;
		mException = null;
		msgtype = 0;
		errorCode = null;
	}

	int getType()
	{
		return msgtype;
	}

	void setType(final int type)
	{
		msgtype = type;
	}

	int getStatus()
	{
		return mStatus;
	}

	void setStatus(final int status)
	{
		mStatus = status;
	}

	Object getPayload()
	{
		return mPayload;
	}

	void setPayload(final Object payload)
	{
		mPayload = payload;
	}

	void setException(final Exception exception)
	{
		mException = exception;
	}

	LVDOConstants.LVDOErrorCode getErrorCode()
	{
		return errorCode;
	}

	void setErrorCode(final LVDOConstants.LVDOErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}

	@Override
	public String toString()
	{
		String statusText;

		switch (mStatus)
		{
			case 0:
				statusText = "WebServiceResult:SUCCESS";
				break;
			case 1:
				statusText = "WebServiceResult:ERROR_NETWORK_TIMEOUT";
				break;
			case 2:
				statusText = "WebServiceResult:ERROR";
				break;
			case 3:
				statusText = "WebServiceResult:ERROR_NETWORK_NOT_AVAILABLE";
				break;
			case 4:
				statusText = "WebServiceResult:NO_RESULT";
				break;
			case 5:
				statusText = "WebServiceResult:ERROR_NETWORK_FAILED";
				break;
			default:
				statusText = "WebServiceResult:UNDEFINED";

		}

		return statusText;
	}

}
