package unnamed;

/**
 * Shared handle that owns nothing: running it does nothing and it never handles a failure.
 */
public final class NonDisposableHandle implements Task, ExceptionHandler
{
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    
    @Override
    public final String toString()
    {
        return "NonDisposableHandle";
    }
    
    @Override
    public final boolean handle(Throwable cause)
    {
        // false reports the failure as not handled.
        return false;
    }
    
    @Override
    public final void run()
    {
    }
}
