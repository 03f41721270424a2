/*
 * Picks the EGL framebuffer config for a GLSurfaceView by calling eglChooseConfig with one
 * attribute list at a time. It falls back to the next list whenever the call fails or reports zero
 * matches. A single int array is rewritten in place for each attempt, and a log line marks which
 * attempt ran. The config held after the last attempt reached is returned.
 */
package miku.htn.msctrial;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Tries attribute lists from strictest to loosest and stops at the first one that eglChooseConfig
 * accepts with at least one matching config. Every list asks for an OpenGL ES 2 renderable config.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay disp) {

        /*
         * Get the number of minimally matching EGL configurations
         */
        int[] num_config = new int[1];
        
        // Room for a single config: only the first match is kept, while num_config[0] receives how
        // many configs matched.
        EGLConfig[] configs = new EGLConfig[1];
        // The first attempt asks for 8 bits each of alpha, red, green and blue plus a 16-bit depth
        // buffer.
        int[] eglattr = {
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };
        Log.w("VineJava", "Mar 0");
        // A false return and a zero match count both count as failure and move on to the next
        // list.
        if (!egl.eglChooseConfig(disp, eglattr, configs, 1, num_config) || num_config[0] == 0) {
            eglattr[0] = EGL10.EGL_ALPHA_SIZE;
            eglattr[1] = 8;
            eglattr[2] = EGL10.EGL_RED_SIZE;
            eglattr[3] = 8;
            eglattr[4] = EGL10.EGL_GREEN_SIZE;
            eglattr[5] = 8;
            eglattr[6] = EGL10.EGL_BLUE_SIZE;
            eglattr[7] = 8;
            eglattr[8] = EGL14.EGL_RENDERABLE_TYPE;
            eglattr[9] = EGL14.EGL_OPENGL_ES2_BIT;
            eglattr[10] = EGL10.EGL_DEPTH_SIZE;
            // The second attempt keeps RGBA 8888 but lowers the depth buffer to 8 bits.
            eglattr[11] = 8;
            eglattr[12] = EGL10.EGL_NONE;
            Log.w("VineJava", "Mar 1");
            if (!egl.eglChooseConfig(disp, eglattr, configs, 1, num_config) || num_config[0] == 0) {
                // The third and fourth attempts drop the color sizes and keep only ES 2 with
                // 16-bit and then 8-bit depth. Each shorter list ends with EGL_NONE, where EGL
                // stops reading, so leftover values from the longer list after that point are
                // ignored.
                eglattr[0] = EGL14.EGL_RENDERABLE_TYPE;
                eglattr[1] = EGL14.EGL_OPENGL_ES2_BIT;
                eglattr[2] = EGL10.EGL_DEPTH_SIZE;
                eglattr[3] = 16;
                eglattr[4] = EGL10.EGL_NONE;
                Log.w("VineJava", "Mar 2");
                if (!egl.eglChooseConfig(disp, eglattr, configs, 1, num_config) || num_config[0] == 0) {
                    eglattr[0] = EGL14.EGL_RENDERABLE_TYPE;
                    eglattr[1] = EGL14.EGL_OPENGL_ES2_BIT;
                    eglattr[2] = EGL10.EGL_DEPTH_SIZE;
                    eglattr[3] = 8;
                    eglattr[4] = EGL10.EGL_NONE;
                    Log.w("VineJava", "Mar 3");
                    if (!egl.eglChooseConfig(disp, eglattr, configs, 1, num_config) || num_config[0] == 0) {
                        // The fifth attempt asks for a 32-bit color buffer in total and a 24-bit
                        // depth buffer instead of per-channel sizes.
                        eglattr[0] = EGL10.EGL_BUFFER_SIZE;
                        eglattr[1] = 32;
                        eglattr[2] = EGL14.EGL_RENDERABLE_TYPE;
                        eglattr[3] = EGL14.EGL_OPENGL_ES2_BIT;
                        eglattr[4] = EGL10.EGL_DEPTH_SIZE;
                        eglattr[5] = 24;
                        eglattr[6] = EGL10.EGL_NONE;
                        Log.w("VineJava", "Mar 4");
                        if (!egl.eglChooseConfig(disp, eglattr, configs, 1, num_config) || num_config[0] == 0) {
                            // The last resort asks only for OpenGL ES 2 support. Its result is not
                            // checked, and configs[0] is returned as it stands.
                            eglattr[0] = EGL14.EGL_RENDERABLE_TYPE;
                            eglattr[1] = EGL14.EGL_OPENGL_ES2_BIT;
                            eglattr[2] = EGL10.EGL_NONE;
                            egl.eglChooseConfig(disp, eglattr, configs, 1, num_config);
                            Log.w("VineJava", "Mar 5");
                        }
                    }
                }
            }
        }
        Log.w("VineJava", "EglCfg = " + configs[0]);
        return configs[0];
    }
}
