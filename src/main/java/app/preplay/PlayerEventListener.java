package app.preplay;

import android.view.View;

import java.util.List;

import r1.b0;
import r1.c0_2;
import r1.d0;
import r1.m0_2;
import r1.n0_2;
import r1.r0_2;
import r1.u_2;
import r1.w;
import r1.x_2;

public final class PlayerEventListener implements d0.c_2 {
        @Override
        public void H0(b0 mediaMetadata) {

        }

        public final PreplayAdController owner;
        public final PreplayAdController.PreplayCallback callback;

        public PlayerEventListener(PreplayAdController owner, PreplayAdController.PreplayCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void Z(int state) {
            // 3：就绪，4：播放结束
            if (state == 3) {
                // 播放器就绪，隐藏缓冲圈
                if (owner.bufferingView != null) {
                    owner.bufferingView.setVisibility(View.GONE);
                }
            } else if (state == 4) {
                // 视频播放完毕，等同倒计时结束
                owner.dismiss(callback);
            }
        }

        @Override
        public void d0(d0.b_2 error) {
        }

        @Override
        public void C(int i) {

        }

        @Override
        public void E0(r1.d_2 value) {
        }

        @Override
        public void g0(boolean z) {
        }

        @Override
        public void w0(boolean z, int i) {
        }

        @Override
        public void w1(boolean z) {
        }

        @Override
        public void G0(int i) {
        }

        @Override
        public void x0(int i) {
        }

        @Override
        public void N(boolean z) {
        }

        @Override
        public void k1(int i, int i2) {
        }

        @Override
        public void s1(b0 value) {
        }

        @Override
        public void Y0() {
        }

        @Override
        public void N0() {
        }

        @Override
        public void t1(d0.d_2 first, d0.d_2 second, int i) {
        }

        @Override
        public void a1(boolean z, int i) {
        }

        @Override
        public void V(d0.a_2 value) {
        }

        @Override
        public void C0() {
        }

        @Override
        public void r(List list) {
        }

        @Override
        public void o(boolean z) {
        }

        @Override
        public void a0(w value) {
        }

        @Override
        public void X0(c0_2 value) {
        }

        @Override
        public void i(t1.b_2 value) {
        }

        @Override
        public void H(n0_2 value) {
        }

        @Override
        public void n(x_2 value) {
        }

        @Override
        public void I(m0_2 value) {
        }

        @Override
        public void f1(r1.m_2 value) {
        }

        @Override
        public void a(r0_2 value) {
        }

        @Override
        public void m1(u_2 value, int i) {
        }
    }
