// Stand-in for the GL device (test class path only), in place of android-all's native EGL: a pure-Java
// EGL10 with one RGB565, depth-16 config, a display, a context and no window surface (so that
// GLSurfaceView's own thread stays idle).
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

import com.google.android.gles_jni.EGLContextImpl;

public abstract class EGLContext {

    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLConfig CONFIG = new EGLConfig() {};
    private static final EGLContext CONTEXT = new EGLContextImpl(1);

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglCreateContext":
                    case "eglGetCurrentContext":
                        return CONTEXT;
                    case "eglChooseConfig":
                        if (args[2] != null)
                            ((EGLConfig[]) args[2])[0] = CONFIG;
                        ((int[]) args[4])[0] = 1;
                        break;
                    case "eglGetConfigAttrib":
                        ((int[]) args[3])[0] = switch ((Integer) args[2]) {
                            case EGL10.EGL_RED_SIZE, EGL10.EGL_BLUE_SIZE -> 5;
                            case EGL10.EGL_GREEN_SIZE -> 6;
                            case EGL10.EGL_DEPTH_SIZE -> 16;
                            case EGL10.EGL_RENDERABLE_TYPE -> 4; // EGL_OPENGL_ES2_BIT
                            default -> 0;
                        };
                        break;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                }
                // eglCreateWindowSurface too gives null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
