package add.Native.com.admodule;

public final class R {
}
