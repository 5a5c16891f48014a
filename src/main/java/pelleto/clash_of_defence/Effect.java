/*
 * Builds short-lived red particle bursts on a given entity, in three shapes and sizes. Each method
 * makes a point emitter at the given spot and a factory whose particles are built at that same
 * spot. It then makes a particle system that gives each particle a random velocity, fades it out
 * and spins it. The system is attached to the target, and a one-shot timer registered on that same
 * target later detaches it, re-sorts the target's children and unregisters itself, so one call is
 * all a caller needs.
 */
package pelleto.clash_of_defence;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.primitive.Ellipse;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Effect {
	/**
	 * Smallest burst: at most ten red ellipses with size arguments 10 and 10, removed after two
	 * seconds.
	 */
	public static void createSmallExplosion(final float centerPosX, final float cneterPosY, final IEntity target,
			final VertexBufferObjectManager vob) {
		final int mNumPart = 10;
		final int mTimePart = 2;
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(centerPosX, cneterPosY);

		final IEntityFactory<Ellipse> recFact = new IEntityFactory<Ellipse>() {
			@Override
			public Ellipse create(final float pX, final float pY) {
				final Ellipse rect = new Ellipse(centerPosX, cneterPosY, 10, 10, vob);
				rect.setColor(Color.RED);
				return rect;
			}
		};
		// Minimum and maximum spawn rate are both 500 per second, and at most mNumPart particles
		// exist at once, so the cap of ten is reached after about 10 / 500 = 0.02 seconds.
		final ParticleSystem<Ellipse> particleSystem = new ParticleSystem<Ellipse>(recFact, particleEmitter, 500, 500,
				mNumPart);

		// Each particle gets x and y speeds drawn from -50 to 50 units per second, scattering the
		// burst in every direction.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Ellipse>(-50, 50, -50, 50));
		// Alpha runs from 1 to 0 between 0 and 0.6 × 2 = 1.2 seconds, so particles are already
		// invisible for the last part of the two-second life.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Ellipse>(0, 0.6f * mTimePart, 1, 0));
		// Rotation spans the whole life, one full turn per particle.
		particleSystem.addParticleModifier(new RotationParticleModifier<Ellipse>(0, mTimePart, 0, 360));
		target.attachChild(particleSystem);
		// A TimerHandler built without the auto-reset flag fires once after mTimePart seconds;
		// unregistering it in the callback removes it from the target's update handlers.
		target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachSelf();
				target.sortChildren();
				target.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Same sequence with twenty 10-by-10 red rectangles and a three-second life, so fading ends at
	 * 0.6 × 3 = 1.8 seconds.
	 */
	public static void createRectExplosion(final float posX, final float posY, final IEntity target,
			final VertexBufferObjectManager vob) {
		final int mNumPart = 20;
		final int mTimePart = 3;
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);

		final IEntityFactory<Rectangle> recFact = new IEntityFactory<Rectangle>() {
			@Override
			public Rectangle create(final float pX, final float pY) {
				final Rectangle rect = new Rectangle(posX, posY, 10, 10, vob);
				rect.setColor(Color.RED);
				return rect;
			}
		};
		final ParticleSystem<Rectangle> particleSystem = new ParticleSystem<Rectangle>(recFact, particleEmitter, 500,
				500, mNumPart);

		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Rectangle>(-50, 50, -50, 50));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Rectangle>(0, 0.6f * mTimePart, 1, 0));
		particleSystem.addParticleModifier(new RotationParticleModifier<Rectangle>(0, mTimePart, 0, 360));
		target.attachChild(particleSystem);
		target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachSelf();
				target.sortChildren();
				target.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Same twenty particles and three-second life as the rectangle burst, but with ellipses given
	 * size arguments 5 and 10; the game-over window uses this burst when replay is tapped.
	 */
	public static void createExplosion(final float posX, final float posY, final IEntity target,
			final VertexBufferObjectManager vob) {
		final int mNumPart = 20;
		final int mTimePart = 3;
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);

		final IEntityFactory<Ellipse> recFact = new IEntityFactory<Ellipse>() {
			@Override
			public Ellipse create(final float pX, final float pY) {
				final Ellipse rect = new Ellipse(posX, posY, 5, 10, vob);
				rect.setColor(Color.RED);
				return rect;
			}
		};
		final ParticleSystem<Ellipse> particleSystem = new ParticleSystem<Ellipse>(recFact, particleEmitter, 500, 500,
				mNumPart);

		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Ellipse>(-50, 50, -50, 50));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Ellipse>(0, 0.6f * mTimePart, 1, 0));
		particleSystem.addParticleModifier(new RotationParticleModifier<Ellipse>(0, mTimePart, 0, 360));
		target.attachChild(particleSystem);
		target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachSelf();
				target.sortChildren();
				target.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
}
